/*
 * TextWatcher that reports only real content changes of one EditText, comparing each new text with
 * the last one it saw. init and setListener return the watcher so they can be chained.
 */
package com.renmelia.event.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框内容变化监听：内容与上次不同时回调 listener
 */
public class InputWatcher implements TextWatcher {

    private final EditText editText;
    private Listener listener;
    /**
     * Null until init runs, so without init the first change is always reported.
     */
    private String lastText;

    public interface Listener {
        void onInputChanged(EditText editText);
    }

    public InputWatcher(EditText editText) {
        this.editText = editText;
    }

    /** 以输入框当前内容为起点 */
    public InputWatcher init() {
        lastText = editText.getText().toString();
        return this;
    }

    public InputWatcher setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Equal text reports nothing, for example setting "ab" again on a field that already holds
        // "ab". Typing c and then deleting it reports twice.
        if (text.equals(lastText)) {
            return;
        }
        lastText = text;
        if (listener != null) {
            // The field itself is passed, so one listener can tell several fields apart.
            listener.onInputChanged(editText);
        }
    }
}
