/*
 * Shows one announcement, an image loaded from a URL with a title and body text, all passed in as
 * the intent extras sliderUrl, sliderTitle and sliderContent. onCreate binds the views, copies any
 * extras present over the empty-string defaults, then fills the toolbar, image and texts once. The
 * getters and setters only read or replace the stored fields, so a string changed after onCreate
 * does not reach the screen.
 */
package com.obdatix.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.obdatix.AppBaseActivity;
import com.obdatix.SevenApplication;

import sahl.tech.obdatix.R;

public final class SliderDescriptionActivity extends AppBaseActivity {

    private TextView annoncmentContent;
    private ImageView annoncmentImg;
    private TextView annoncmentTitle;
    private Toolbar mToolbar;
    /**
     * Empty-string defaults mean a missing extra shows blank text instead of passing null to
     * setText.
     */
    private String sliderUrl = "";
    private String sliderTitle = "";
    private String sliderContent = "";

    public final TextView getAnnoncmentContent() {
        return this.annoncmentContent;
    }

    public final ImageView getAnnoncmentImg() {
        return this.annoncmentImg;
    }

    public final TextView getAnnoncmentTitle() {
        return this.annoncmentTitle;
    }

    public final Toolbar getMToolbar() {
        return this.mToolbar;
    }

    public final String getSliderContent() {
        return this.sliderContent;
    }

    public final String getSliderTitle() {
        return this.sliderTitle;
    }

    public final String getSliderUrl() {
        return this.sliderUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_description);

        this.mToolbar = findViewById(R.id.mToolbar);
        this.annoncmentImg = findViewById(R.id.annoncmentImg);
        this.annoncmentTitle = findViewById(R.id.annoncmentTitle);
        this.annoncmentContent = findViewById(R.id.annoncmentContent);
        // Each extra is read only when present, so an absent key keeps the empty default; for
        // example an intent carrying only sliderTitle leaves the URL and the body empty.
        if (getIntent().hasExtra("sliderUrl")) {
            this.sliderUrl = getIntent().getStringExtra("sliderUrl");
        }
        if (getIntent().hasExtra("sliderTitle")) {
            this.sliderTitle = getIntent().getStringExtra("sliderTitle");
        }
        if (getIntent().hasExtra("sliderContent")) {
            this.sliderContent = getIntent().getStringExtra("sliderContent");
        }
        setToolbar(this.mToolbar);
        // The title is fixed and not taken from the intent; it is set only after setToolbar has
        // been given mToolbar.
        getSupportActionBar().setTitle("Announcement");
        // Glide is given the application context rather than this activity, and the
        // room_placeholder drawable fills the image view while the URL loads.
        Glide.with(SevenApplication.Companion.getAppInstance().getApplicationContext()).load(this.sliderUrl).placeholder(R.drawable.room_placeholder).into(this.annoncmentImg);
        this.annoncmentTitle.setText(this.sliderTitle);
        this.annoncmentContent.setText(this.sliderContent);
    }

    public final void setAnnoncmentContent(TextView textView) {
        this.annoncmentContent = textView;
    }

    public final void setAnnoncmentImg(ImageView imageView) {
        this.annoncmentImg = imageView;
    }

    public final void setAnnoncmentTitle(TextView textView) {
        this.annoncmentTitle = textView;
    }

    public final void setMToolbar(Toolbar toolbar) {
        this.mToolbar = toolbar;
    }

    public final void setSliderContent(String str) {
        this.sliderContent = str;
    }

    public final void setSliderTitle(String str) {
        this.sliderTitle = str;
    }

    public final void setSliderUrl(String str) {
        this.sliderUrl = str;
    }
}
