/*
 * Fragment version of the title-bar activity. onCreateView builds the same title-bar-over-layout
 * stack and keeps the title views. onViewCreated registers for MessageEvent, then runs initTitle,
 * initViewAndUtil with the root, and initNetLink. Registration follows the view's lifetime:
 * onDestroyView unregisters, so onEventCallBack only gets events while the view exists.
 */
package com.jalvonia.www.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalvonia.www.R;
import com.jalvonia.www.config.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment: a title bar above layoutResID(). The hooks run in onViewCreated, after the
 * subclass has bound its views in its onCreateView override.
 */
public abstract class MyTitleBarFragment extends Fragment {

    private View titleBar;
    private TextView tvTitle;
    private TextView tvRight;

    protected abstract int layoutResID();

    protected abstract void initTitle();

    public abstract void initViewAndUtil(View rootView);

    public abstract void initNetLink();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = inflater.inflate(R.layout.layout_title_bar, root, false);
        root.addView(titleBar);
        inflater.inflate(layoutResID(), root, true);
        // Looked up on root, because the fragment's view is not set until onCreateView returns.
        tvTitle = root.findViewById(R.id.title);
        tvRight = root.findViewById(R.id.tv_title_right);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each register here is matched by the unregister in onDestroyView, so a recreated view
        // registers again without being registered twice.
        EventBus.getDefault().register(this);
        initTitle();
        initViewAndUtil(view);
        initNetLink();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        onEventCallBack(event);
    }

    public void onEventCallBack(MessageEvent event) {
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * Leaves the left button's visibility as it is, unlike the two-argument form.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(boolean showLeft, String title) {
        titleBar.findViewById(R.id.ll_title_left).setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
        tvTitle.setText(title);
    }

    public TextView getRightTextView() {
        return tvRight;
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        titleBar.findViewById(R.id.ll_title_left).setOnClickListener(listener);
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
