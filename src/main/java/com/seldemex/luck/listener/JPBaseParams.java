package com.seldemex.luck.listener;

import android.app.Activity;
import android.view.ViewGroup;

import com.solrato.base.mode.JPBean;

/**
 * One ad of one kind: LuckSource sets it up (position, container, listener) and calls onLoad;
 * the subclass loads the ad from its network and shows it.
 */
public abstract class JPBaseParams {
    protected final Activity activity;
    protected ViewGroup viewGroup;
    protected JPBean yBean;
    protected String luckId = "";
    protected int luckTypeId;
    protected JPPostListener postListener;
    protected int type;
    protected int status;

    public JPBaseParams(Activity activity) {
        this.activity = activity;
    }

    public JPBaseParams setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        return this;
    }

    public JPBaseParams setYBean(JPBean yBean) {
        this.yBean = yBean;
        return this;
    }

    public JPBaseParams setLuckId(String luckId) {
        this.luckId = luckId;
        return this;
    }

    public JPBaseParams setLuckTypeId(int luckTypeId) {
        this.luckTypeId = luckTypeId;
        return this;
    }

    public JPBaseParams setYPostListener(JPPostListener listener) {
        this.postListener = listener;
        return this;
    }

    public JPBaseParams setType(int type) {
        this.type = type;
        return this;
    }

    public JPBaseParams setStatus(int status) {
        this.status = status;
        return this;
    }

    public abstract void onLoad();

    public abstract void onShow();

    /** Lets go of the container; subclasses release their ad first. */
    public void onRecycle() {
        viewGroup = null;
    }
}
