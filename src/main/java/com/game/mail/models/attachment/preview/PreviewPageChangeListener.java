/*
 * Keeps the header of the attachment preview in step with the pager: when a page is selected, the
 * attachment at that position fills the file name, sender address, mail subject and sent date
 * views of the activity's binding. The scroll callbacks do nothing.
 */
package com.game.mail.models.attachment.preview;

import androidx.viewpager2.widget.ViewPager2;

import com.game.mail.databinding.ActivityAttachmentPreviewBinding;
import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.utils.DateFormats;

import app.mail.core.LanguageKt;

public final class PreviewPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final AttachmentPreviewActivity activity;

    @Override
    public final void onPageSelected(int position) {
        AttachmentPreviewActivity activity2 = this.activity;
        // The page position indexes the activity's attachment list directly, so pages must follow
        // that list's order.
        AttachmentEntity entity = (AttachmentEntity) activity2.getAttachments().get(position);

        ActivityAttachmentPreviewBinding binding = activity2.getBinding();
        String fileName;
        // A null entry or null field shows as an empty string rather than leaving the previous
        // page's text in place.
        if (entity == null || (fileName = entity.getFileName()) == null) {
            fileName = "";
        }
        binding.tvFileName.setText(fileName);

        binding = activity2.getBinding();
        String fromAddress;
        if (entity == null || (fromAddress = entity.getFromAddress()) == null) {
            fromAddress = "";
        }
        binding.tvFromAddress.setText(fromAddress);

        binding = activity2.getBinding();
        String mailSubject;
        if (entity == null || (mailSubject = entity.getMailSubject()) == null) {
            mailSubject = "";
        }
        binding.tvMailSubject.setText(mailSubject);

        ActivityAttachmentPreviewBinding binding2 = activity2.getBinding();
        CharSequence str;
        if (entity != null) {
            long sentDate = entity.getSentDate();
            ThreadLocal formatter = DateFormats.formatter;
            // The pattern follows the language: Chinese gives year first, as yyyy/MM/dd HH:mm, any
            // other gives dd/MM/yyyy HH:mm.
            str = DateFormats.format(sentDate, LanguageKt.isChinese() ? "yyyy/MM/dd HH:mm" : "dd/MM/yyyy HH:mm");
        } else {
            str = "";
        }
        binding2.tvSentDate.setText(str);
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    public PreviewPageChangeListener(AttachmentPreviewActivity activity) {
        super();
        this.activity = activity;
    }
}
