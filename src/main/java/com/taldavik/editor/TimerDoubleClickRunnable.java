/*
 * Runs 500 ms after a reported tap and closes the owner's double-tap window by clearing
 * waitingDoubleClick. If a second tap already cleared it, it only logs.
 */
package com.taldavik.editor;

final class TimerDoubleClickRunnable implements Runnable
{
	@Override
	public final void run()
	{
		if(owner.waitingDoubleClick)
		{
			org.xutils.common.util.LogUtil.d("The mTimerForSecondClick has executed,so as a singleClick");
			owner.waitingDoubleClick = false;
		}
		else{
			org.xutils.common.util.LogUtil.d("The mTimerForSecondClick has executed, the doubleclick has executed ,so do thing");
		}
	}
	final ClickableListView owner;

	TimerDoubleClickRunnable(final ClickableListView owner)
	{
		this.owner = owner;
	}

}
