/*
 * Registers itself on the view as both touch and key listener. The view's callbacks append events,
 * and the game loop takes them through the getters, all under this object's lock. Each getter
 * hands over the whole list and puts a new empty one in its place, so an event is returned only
 * once.
 */
package nl.obleren.framework.impl;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;
import android.view.View;

import nl.obleren.framework.Input;

/**
 * Collects the view's touches, scaled to the frame, and its keys until the game reads them.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
    final float scaleX;
    final float scaleY;
    List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
    List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();

    public AndroidInput(View view, float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // Only the first finger down and the last finger up are kept; moves and extra pointers are
        // dropped.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            TouchEvent touchEvent = new TouchEvent();
            touchEvent.type = action == MotionEvent.ACTION_DOWN ? TouchEvent.TOUCH_DOWN : TouchEvent.TOUCH_UP;
            // Example: with scaleX 0.5, a touch at view x 200 becomes frame x 100.
            touchEvent.x = (int) (event.getX() * scaleX);
            touchEvent.y = (int) (event.getY() * scaleY);
            touchEvents.add(touchEvent);
        }
        // Returning true consumes the gesture, so its later events keep arriving.
        return true;
    }

    @Override
    public synchronized boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            KeyEvent keyEvent = new KeyEvent();
            keyEvent.keyCode = keyCode;
            keyEvents.add(keyEvent);
        }
        // Returning false lets the view and the activity still handle the key as usual.
        return false;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> events = touchEvents;
        touchEvents = new ArrayList<TouchEvent>();
        return events;
    }

    @Override
    public synchronized List<KeyEvent> getKeyEvents() {
        List<KeyEvent> events = keyEvents;
        keyEvents = new ArrayList<KeyEvent>();
        return events;
    }
}
