/*
 * Rebuilds SplitPaneLayout.SavedState objects from a Parcel and allocates typed arrays of them,
 * acting as their Parcelable.Creator.
 */
package com.elrilio.spl.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SplitPaneLayoutSavedStateCreator implements Parcelable.Creator<SplitPaneLayout.SavedState> {
    @Override
    public SplitPaneLayout.SavedState createFromParcel(Parcel in) {
        // All field reading is delegated to the SavedState(Parcel) constructor, which must read
        // values back in the order they were written.
        return new SplitPaneLayout.SavedState(in);
    }

    @Override
    public SplitPaneLayout.SavedState[] newArray(int size) {
        // Every element starts as null, and the caller fills the array.
        return new SplitPaneLayout.SavedState[size];
    }
}
