/*
 * Abstract data-binding base for a media player screen. It exposes twenty-nine views as public
 * final fields: text labels, a cover image, a visualizer, playback and panel buttons, layouts and
 * a SeekBar. It also declares two LiveData inputs that subclasses implement. The protected
 * constructor initialises ViewDataBinding, then assigns each view argument to the field of the
 * same name in parameter order. This class holds the LiveData fields but never reads or assigns
 * them, so applying the track title and position to the views is up to subclasses through
 * setTrackTitle and setTrackPosition.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.app.ui.common.visualizer.VisualizerView;

public abstract class PlayerScreenBaseBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView artistText;
    public final TextView albumText;
    public final ImageView coverImage;
    public final LinearLayout controlsLayout;
    public final VisualizerView visualizer;
    public final ImageButton prevButton;
    public final ImageButton playButton;
    public final ImageButton nextButton;
    public final ImageButton shuffleButton;
    public final ImageButton repeatButton;
    public final ImageButton favoriteButton;
    public final ImageButton queueButton;
    public final ConstraintLayout miniPlayerLayout;
    public final ImageButton miniPlayButton;
    public final ConstraintLayout progressLayout;
    public final ImageButton progressButton;
    public final ConstraintLayout bottomLayout;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final ImageButton moreButton;
    public final ImageButton backButton;
    public final ImageButton lockButton;
    public final LinearLayout sleepLayout;
    public final SeekBar seekBar;
    public final TextView elapsedText;
    public final TextView durationText;
    public final TextView remainingText;
    public final TextView lyricsText;


    /**
     * Protected so a subclass can keep the LiveData given to setTrackTitle; it stays null unless a
     * subclass assigns it.
     */
    protected LiveData<String> trackTitleData;
    /**
     * Same arrangement for the Integer LiveData given to setTrackPosition.
     */
    protected LiveData<Integer> trackPositionData;

    /**
     * Twenty-nine view arguments follow localFieldCount. Many share a type, so two ImageButtons
     * passed in swapped order still compile but land in each other's fields.
     */
    protected PlayerScreenBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView titleText, TextView artistText, TextView albumText, ImageView coverImage, LinearLayout controlsLayout, VisualizerView visualizer, ImageButton prevButton, ImageButton playButton, ImageButton nextButton, ImageButton shuffleButton, ImageButton repeatButton, ImageButton favoriteButton, ImageButton queueButton, ConstraintLayout miniPlayerLayout, ImageButton miniPlayButton, ConstraintLayout progressLayout, ImageButton progressButton, ConstraintLayout bottomLayout, LinearLayout leftPanel, LinearLayout rightPanel, ImageButton moreButton, ImageButton backButton, ImageButton lockButton, LinearLayout sleepLayout, SeekBar seekBar, TextView elapsedText, TextView durationText, TextView remainingText, TextView lyricsText) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.artistText = artistText;
        this.albumText = albumText;
        this.coverImage = coverImage;
        this.controlsLayout = controlsLayout;
        this.visualizer = visualizer;
        this.prevButton = prevButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.shuffleButton = shuffleButton;
        this.repeatButton = repeatButton;
        this.favoriteButton = favoriteButton;
        this.queueButton = queueButton;
        this.miniPlayerLayout = miniPlayerLayout;
        this.miniPlayButton = miniPlayButton;
        this.progressLayout = progressLayout;
        this.progressButton = progressButton;
        this.bottomLayout = bottomLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.moreButton = moreButton;
        this.backButton = backButton;
        this.lockButton = lockButton;
        this.sleepLayout = sleepLayout;
        this.seekBar = seekBar;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
        this.remainingText = remainingText;
        this.lyricsText = lyricsText;
    }

    /**
     * Abstract, so each concrete binding decides what is done with the title LiveData; nothing in
     * this class links it to titleText.
     */
    public abstract void setTrackTitle(LiveData<String> liveData);

    /**
     * Likewise for the Integer position; nothing here ties it to seekBar or to the elapsed,
     * duration or remaining labels.
     */
    public abstract void setTrackPosition(LiveData<Integer> liveData);


}
