package nl.obleren.framework;

import java.util.List;

/**
 * Touches and keys that reached the game since the last call.
 */
public interface Input {
    public static class KeyEvent {
        public int keyCode;
    }

    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;

        public int type;
        public int x, y;
    }

    public List<KeyEvent> getKeyEvents();

    public List<TouchEvent> getTouchEvents();
}
