/*
 * Carries a message id and two parameters to the worker thread, which passes them unchanged to the
 * native sendMessage.
 */
package com.taldavik.editor.request;

public final class SendMessageRequest extends EditRequest {
    private int messageId = 0;
    private long param1 = 0;
    private long param2 = 0;

    public SendMessageRequest(int messageId, long param1, long param2) {
        this.messageId = messageId;
        this.param1 = param1;
        this.param2 = param2;
    }
    @Override
    public void execute(EditTextLib lib) {
        lib.sendMessage(messageId, param1, param2);
    }
}
