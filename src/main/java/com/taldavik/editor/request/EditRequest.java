/*
 * Base for work run on the editor's worker thread; compare returns 0 here, so only subclasses that
 * override it get an order.
 */
package com.taldavik.editor.request;

import com.taldavik.editor.EditorView;

public abstract class EditRequest implements Comparable {
    protected EditorView editor ;
    public abstract void execute(EditTextLib lib);
    public int compare(EditRequest request) {
        return 0;
    }
    @Override
    public int compareTo(Object eq) {
        return this.compare((EditRequest)eq);
    }
}
