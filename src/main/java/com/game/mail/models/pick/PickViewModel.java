package com.game.mail.models.pick;

import androidx.lifecycle.MediatorLiveData;

import com.game.mail.models.pick.video.VideoItem;
import com.game.mail.viewmodel.BaseViewModel;

import java.util.List;
import java.util.Map;

/**
 * Holds the device's videos for the video picker (filled by getLocalVideos).
 */
public final class PickViewModel extends BaseViewModel {
    /** Folder name to its videos, and all videos, newest first. */
    public final MediatorLiveData<kotlin.Pair<Map<String, List<VideoItem>>, List<VideoItem>>> videoList = new MediatorLiveData<>();
}
