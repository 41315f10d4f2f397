/*
 * Holds one LiveData string set to a fixed text in the constructor; getText returns it as
 * read-only LiveData for observers.
 */
package com.jalsabex.gipityaichatbot.ui.AIchat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SlideshowViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SlideshowViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is slideshow fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
