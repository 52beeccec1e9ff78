package com.garvotro.yallashoot.core.viewmodel;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

/**
 * The full-screen image: its URL, and the shared-element name of the image it opened from (null
 * when it opened from none).
 */
public class ImageViewModel extends ViewModel {

    public String imageUrl = "";
    public String transitionName;

    @Inject
    public ImageViewModel() {
    }
}
