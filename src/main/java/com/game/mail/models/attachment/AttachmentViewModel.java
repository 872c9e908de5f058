/*
 * Extends MailViewModel with LiveData for mail details and attachments, and a list of the first
 * two FolderNames.names entries fixed when the view model is built.
 */
package com.game.mail.models.attachment;

import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;
import com.game.mail.models.mail.MailViewModel;
import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.room.entity.MailDetailInfo;

import app.mail.core.FolderNames;

import java.util.List;

public final class AttachmentViewModel extends MailViewModel {
    public final MutableLiveData<List<MailDetailInfo>> mailDetailsLiveData2 = new MutableLiveData<>();
    public final MutableLiveData<List<AttachmentEntity>> attachmentsLiveData = new MutableLiveData<List<AttachmentEntity>>();
    public final List<String> fileTypes;

    public AttachmentViewModel() {
        super();
        String[] aFileTypes = new String[2];
        List<String> folderNames = FolderNames.names;
        aFileTypes[0] = folderNames.get(0);
        aFileTypes[1] = folderNames.get(1);
        // Arrays.asList gives a fixed-size list, so add or remove throws; FolderNames.names needs
        // at least two entries or get(1) throws.
        fileTypes = Arrays.asList(aFileTypes);
    }
}
