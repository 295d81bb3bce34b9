package com.obleria.common.view;

/**
 * Listeners of IndexBar.
 */
public class IndexListeners {

    public interface OnIndexSelectListener {
        /**
         * @param scale       touch height as a fraction of the bar (0..1)
         * @param selectChar  the index letter under the finger
         * @param position    its position in the index string
         */
        void onIndexSelect(float scale, String selectChar, int position);
    }
}
