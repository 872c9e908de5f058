/*
 * Holds search state: the keyword, the tab titles and four LiveData lists of matching mail
 * declared here. The titles are the first two entries of FolderNames.names, read once at
 * construction.
 */
package com.game.mail.models.search;

import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;
import com.game.mail.room.entity.MailDetailInfo;
import com.game.mail.viewmodel.BaseMailViewModel;

import java.util.List;

import app.mail.core.FolderNames;

public final class SearchViewModel extends BaseMailViewModel {

    public final MutableLiveData<List<MailDetailInfo>> firstTabResults;

    public final MutableLiveData<List<MailDetailInfo>> fourthTabResults;

    public final MutableLiveData<List<MailDetailInfo>> secondTabResults;

    public final MutableLiveData<List<MailDetailInfo>> thirdTabResults;

    public final List<String> tabTitles;

    /**
     * Starts empty, not null.
     */
    public String keyword = "";

    public SearchViewModel() {
        // Tabs for the first two folders
        String[] folders = new String[2];
        List<String> names = FolderNames.names;
        // FolderNames.names must hold at least two entries, otherwise get throws here and the view
        // model cannot be built.
        folders[0] = names.get(0);
        folders[1] = names.get(1);
        // Arrays.asList returns a fixed-size list backed by the array, so add or remove on
        // tabTitles throws.
        this.tabTitles = Arrays.asList(folders);
        this.firstTabResults = new MutableLiveData<>();
        this.secondTabResults = new MutableLiveData<>();
        this.thirdTabResults = new MutableLiveData<>();
        this.fourthTabResults = new MutableLiveData<>();
    }
}
