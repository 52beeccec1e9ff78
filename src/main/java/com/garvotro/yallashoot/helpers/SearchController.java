package com.garvotro.yallashoot.helpers;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The text searches of one screen and its tabs: a search box given to {@link #attach} hands its
 * text to its listener once typing pauses for {@link #DELAY_MS}; {@link #release()} (when the
 * screen is destroyed) drops the searches still waiting and detaches every box.
 */
public class SearchController {

    /** Gets the text of a search box once typing pauses. */
    public interface OnSearchListener {
        void onSearch(String query);
    }

    public static final long DELAY_MS = 400;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TextView, QueryWatcher> watchers = new HashMap<>();

    @Inject
    public SearchController() {
    }

    /** Searches with listener whenever the text of field changes; replaces field's earlier listener. */
    public void attach(TextView field, OnSearchListener listener) {
        QueryWatcher old = watchers.remove(field);
        if (old != null) {
            handler.removeCallbacks(old);
            field.removeTextChangedListener(old);
        }
        QueryWatcher watcher = new QueryWatcher(field, listener);
        watchers.put(field, watcher);
        field.addTextChangedListener(watcher);
    }

    /** Drops the pending searches and detaches every search box. */
    public void release() {
        for (Map.Entry<TextView, QueryWatcher> entry : watchers.entrySet()) {
            handler.removeCallbacks(entry.getValue());
            entry.getKey().removeTextChangedListener(entry.getValue());
        }
        watchers.clear();
    }

    /** Restarts the delay on each change; when it runs out, the box's trimmed text is searched. */
    private final class QueryWatcher implements TextWatcher, Runnable {
        private final TextView field;
        private final OnSearchListener listener;

        QueryWatcher(TextView field, OnSearchListener listener) {
            this.field = field;
            this.listener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            handler.removeCallbacks(this);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            handler.removeCallbacks(this);
        }

        @Override
        public void afterTextChanged(Editable s) {
            handler.postDelayed(this, DELAY_MS);
        }

        @Override
        public void run() {
            listener.onSearch(field.getText().toString().trim());
        }
    }
}
