/*
 * Runs 250 ms after a touch down and clears the owner's waitingUpEvent, so a later up is ignored
 * and the press is no tap. If an up, move or cancel already cleared the flag, it only logs.
 */
package com.taldavik.editor;

final class TimerUpRunnable implements Runnable
{

	@Override
	public final void run() {
        if (owner.waitingUpEvent) {
            org.xutils.common.util.LogUtil.d("The mTimerForUpEvent has executed, so set the mIsWaitUpEvent as false");
            owner.waitingUpEvent = false;
        }
        else {
            org.xutils.common.util.LogUtil.d("The mTimerForUpEvent has executed, mIsWaitUpEvent is false,so do nothing");
        }
	}
	final ClickableListView owner;

	TimerUpRunnable(final ClickableListView owner)
	{
		this.owner = owner;
	}
}
