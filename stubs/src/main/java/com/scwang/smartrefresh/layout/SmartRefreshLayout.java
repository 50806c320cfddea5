// Stand-in for SmartRefreshLayout 1.1's SmartRefreshLayout (not served): pull-to-refresh / load-more layout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts a content view (XML child or setRefreshContent) with a header above it; pulling the content down past
 * the header (or autoRefresh) starts a refresh, pulling up at the end or scrolling a RecyclerView to its end starts
 * loading more; finish* end them. No spring animations: the header shows or hides at once.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private View mContent;
    private View mScrollable;
    private RefreshHeader mRefreshHeader;
    private int[] mPrimaryColors;
    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private float mDownY;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private boolean mFooterNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final RecyclerView.OnScrollListener mAutoLoadMore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) autoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) mRefreshHeader = (RefreshHeader) child;
            else if (mContent == null) setContentView(child);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null) {
            mRefreshHeader = new ClassicsHeader(getContext());
            addView(mRefreshHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (mPrimaryColors != null) mRefreshHeader.setPrimaryColors(mPrimaryColors);
        }
    }

    private void setContentView(View content) {
        if (mScrollable instanceof RecyclerView) ((RecyclerView) mScrollable).removeOnScrollListener(mAutoLoadMore);
        mContent = content;
        mScrollable = findScrollable(content);
        if (mScrollable == null) mScrollable = content;
        if (mScrollable instanceof RecyclerView) ((RecyclerView) mScrollable).addOnScrollListener(mAutoLoadMore);
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- measure and layout: the header sits just above the content, both moved down by mSpinner ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentHeight = 0;
        int hPad = getPaddingLeft() + getPaddingRight();
        int vPad = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            boolean header = mRefreshHeader != null && child == mRefreshHeader.getView();
            child.measure(getChildMeasureSpec(widthMeasureSpec, hPad, lp.width),
                    header ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : getChildMeasureSpec(heightMeasureSpec, vPad, lp.height));
            if (!header) contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(contentHeight + vPad, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mSpinner;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int h = child.getMeasuredHeight();
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) child.layout(left, top - h, left + child.getMeasuredWidth(), top);
            else child.layout(left, top, left + child.getMeasuredWidth(), top + h);
        }
    }

    private int headerHeight() {
        return mRefreshHeader == null ? 0 : Math.max(mRefreshHeader.getView().getMeasuredHeight(), mRefreshHeader.getView().getMinimumHeight());
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        requestLayout();
    }

    private void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
    }

    // ---- dragging ----

    private boolean canLoadMore() {
        return mEnableLoadMore && !mFooterNoMoreData;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!isEnabled() || mState != RefreshState.None || mContent == null) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - mDownY;
            if (dy > mTouchSlop && mEnableRefresh && !mScrollable.canScrollVertically(-1)) return true;
            if (dy < -mTouchSlop && canLoadMore() && !mScrollable.canScrollVertically(1)) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                return mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE: {
                int spinner = (int) ((e.getY() - mDownY) / 2);
                if (spinner > 0 && mEnableRefresh) {
                    notifyStateChanged(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (spinner < 0 && canLoadMore()) {
                    notifyStateChanged(-spinner >= headerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    spinner = 0;
                }
                moveSpinner(spinner);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == RefreshState.ReleaseToRefresh) setStateRefreshing();
                else if (mState == RefreshState.ReleaseToLoad) setStateLoading();
                else {
                    notifyStateChanged(RefreshState.None);
                    moveSpinner(0);
                }
                return true;
            default:
                return false;
        }
    }

    private void setStateRefreshing() {
        notifyStateChanged(RefreshState.Refreshing);
        moveSpinner(headerHeight());
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void setStateLoading() {
        notifyStateChanged(RefreshState.Loading);
        moveSpinner(0);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    // ---- API ----

    /** Starts a refresh (next turn of the main loop) unless one is running or refresh is off. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        mHandler.post(() -> {
            if (mState == RefreshState.None && mEnableRefresh) setStateRefreshing();
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !canLoadMore()) return false;
        setStateLoading();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    /** Ends the running refresh after delayed ms (at once for 0); the header shows the result a moment longer. */
    @Override
    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        Runnable finish = () -> {
            if (mState != RefreshState.Refreshing) return;
            int show = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, success);
            notifyStateChanged(RefreshState.None);
            mHandler.postDelayed(() -> {
                if (mState == RefreshState.None) moveSpinner(0);
            }, show);
        };
        if (delayed <= 0) finish.run();
        else mHandler.postDelayed(finish, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        Runnable finish = () -> {
            if (noMoreData) mFooterNoMoreData = true;
            if (mState == RefreshState.Loading) notifyStateChanged(RefreshState.None);
        };
        if (delayed <= 0) finish.run();
        else mHandler.postDelayed(finish, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    /** With no more data, loading more no longer starts (by pulling up or scrolling to the end). */
    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (noMoreData && mState == RefreshState.Loading) finishLoadMore();
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also turns loading more on, unless setEnableLoadMore chose already. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColors(int... primaryColors) {
        mPrimaryColors = primaryColors;
        if (mRefreshHeader != null) mRefreshHeader.setPrimaryColors(primaryColors);
        return this;
    }

    /** Puts content in place of the current content view. */
    @Override
    public SmartRefreshLayout setRefreshContent(View content) {
        if (mContent != null) removeView(mContent);
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setContentView(content);
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }
}
