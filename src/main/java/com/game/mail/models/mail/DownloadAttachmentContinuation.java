/*
 * Holds the suspended state of a MailViewModel download: two saved objects and label carry it
 * across suspension points.
 */
package com.game.mail.models.mail;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.game.mail.models.mail.MailViewModel",
        f = "MailViewModel.kt",
        l = {351, 357},
        m = "downloadAttachment"
)
public final class DownloadAttachmentContinuation extends ContinuationImpl {
    Object savedObject0;
    Object savedObject1;
    int label;
    Object result;
    final MailViewModel mailViewModel;


    public DownloadAttachmentContinuation(MailViewModel mailViewModel, Continuation continuation) {
        super(continuation);
        this.mailViewModel = mailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so fetchAttachment continues with this object rather than
        // allocating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.mailViewModel.fetchAttachment(null, this);
    }

}
