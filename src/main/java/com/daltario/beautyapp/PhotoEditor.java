/*
 * Runs the image-composition screen: a base picture, either loaded from the "imageUri" intent
 * extra and scaled to 1024 pixels wide off the main thread or a transparent placeholder, sits in a
 * PhotoEditorView, and a library editor object adds text, emoji and bitmap views on top of it. The
 * editor's listener records which added view was tapped in all_addedView_Text or
 * all_addedView_Image, plus view_position. Seek bars, colour palettes, colour dialogs and layout
 * click handlers then restyle or move that view through those fields. Style values such as
 * colornumback, colornumstroke and the txtback fields are shared between palettes, sliders and
 * dialogs, so a slider rebuilds a background from whatever was chosen last. onCreate must run
 * first, because it creates the editor and the bottom sheets that the later handlers use.
 */
package com.daltario.beautyapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltario.beautyapp.adpater.RecyclerViewAdapterColor;
import com.daltario.beautyapp.dialog.BackgroundBSFragment;
import com.daltario.beautyapp.dialog.ColorBSFragment;
import com.daltario.beautyapp.dialog.DesignBSFragment;
import com.daltario.beautyapp.dialog.EmojiBSFragment;
import com.daltario.beautyapp.dialog.FontsArabicBSFragment;
import com.daltario.beautyapp.dialog.FontsEnglishBSFragment;
import com.daltario.beautyapp.dialog.ScriptsBSFragment;
import com.daltario.beautyapp.dialog.ShapesBSFragment;
import com.daltario.beautyapp.dialog.SocialIconBSFragment;
import com.daltario.beautyapp.dialog.StickerBSFragment;
import com.daltario.beautyapp.dialog.TattooBSFragment;
import com.daltario.beautyapp.dialog.TextEditorDialogFragment;
import com.daltario.beautyapp.tools.RepeatListener;
import com.daltario.beautyapp.tools.RoundedCornersTransform;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.squareup.picasso.Picasso;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Implements the listener interfaces of nine bottom sheets; onCreate registers this activity on
 * each of them, so a pick made in a sheet arrives in the matching Click method further down.
 */
public class PhotoEditor extends AppCompatActivity implements
        EmojiBSFragment.EmojiListener,
        BackgroundBSFragment.BackgroundListener,
        ColorBSFragment.ColorListener,
        SocialIconBSFragment.SocialIconListener,
        ScriptsBSFragment.ScriptsListener,
        DesignBSFragment.DesignListener,
        ShapesBSFragment.ShapesListener,
        TattooBSFragment.TattooListener,
        StickerBSFragment.StickerListener {

    /**
     * Base picture produced by prepareAsync: doInBackground writes it on the worker thread and
     * onPostExecute puts it on the canvas, so each new task overwrites the previous result.
     */
    Bitmap scaled;
    /**
     * Request code shared by the logo picker and the gallery background picker; onActivityResult
     * tells the two apart by number_Logo_Or_Background, not by the code.
     */
    private static final int PICK_REQUEST = 53;
    LinearLayout layout_TextViewOptions, layout_ImageViewOptions;
    /**
     * Static and public, so the canvas and the editor below can be reached through the class
     * without an instance; onCreate assigns both, so they are null until an activity has been
     * created.
     */
    public static PhotoEditorView mPhotoEditorView;
    Context context;
    /**
     * The currently selected added view. The editor's selection callbacks set one and null the
     * other, so after a tap at most one is non-null; handlers that restyle text or images check
     * for null and do nothing when no view of that kind is selected.
     */
    View all_addedView_Text, all_addedView_Image;
    /**
     * Editor object from the photo editing library that owns the added views, the brush, undo and
     * redo, and saving; it is built in onCreate over mPhotoEditorView.
     */
    public static ja.burhanrashid52.photoeditor.PhotoEditor mPhotoEditor;
    LinearLayout layout_BackgroundOptions, layout_StickerColorOptions,
            layout_TextBackgroundOptions, layout_TextBackgroundStrokeOptions,
            layout_TextShadowOption, layout_BrushOptions, layout_TextColorSizeOptions;
    RelativeLayout layout_ViewControlOptions;
    HorizontalScrollView layout_TextFormatOptions;
    /**
     * Slider controls found in onCreate. Their ranges and starting progress are set there before
     * their change listeners are attached, so those first setProgress calls do not run any
     * listener.
     */
    SeekBar seekBartxtsize, seekBarbrushsize, seekBarbrushopacity,
            seekBartxtshadow, seekBarradiusbacktxtopacity, seekBarradiusbacktxt;
    /**
     * Position the library reported with the last selection; the lock, beback, closeView and
     * closeButton calls pass it back to the library.
     */
    int view_position;
    /**
     * colornumstroke and colornumback hold resolved colour values, not palette positions; their
     * starting 0 equals Color.TRANSPARENT, so a stroke or fill built before any colour is chosen
     * is invisible. colorshadownum is replaced in onCreate by a parsed colour.
     */
    int colornumstroke = 0, colorshadownum = 6, colornumback = 0;

    /**
     * Supplies all_ColorCode, the array of colour resource ids that all six palettes index by the
     * tapped position; getResources().getColor turns an entry into a colour value.
     */
    Setting_App appSetting = new Setting_App();
    /**
     * Toggle state for the bold, italic and underline buttons. The flags belong to the activity,
     * not to a view, so after switching to another text view the next press flips the remembered
     * state rather than that view's actual style.
     */
    boolean mbold = false, mitalic = false, munderline = false;

    /**
     * The fill settings are txtbackradius (corner radius 0..100) and txtbackradiusopacity (alpha
     * 0..250). The stroke settings are txtbackstrokewidth (0..100, starting at 4),
     * txtbackradiusstroke (corner radius) and txtbackopacitystroke (alpha). txtbackcolor and
     * txtbackstrokecolor hold palette positions.
     */
    int txtbackcolor = 0, txtshadow = 0, txtbackradiusopacity = 250,
            txtbackradius = 0, txtbackstrokecolor = 0, txtbackstrokewidth = 4,
            txtbackradiusstroke = 0, txtbackopacitystroke = 250;

    /**
     * Scratch values for the nudge and resize buttons. Each press re-reads the value from the view
     * before changing it, so values left over from another view have no effect.
     */
    int x = 0, y = 0, r = 0, viewWidth = 0, viewHeight = 0;

    /**
     * Picture URI from the launching intent, kept for the first prepareAsync load.
     */
    Uri imageUri;
    /**
     * True while the transparent placeholder drawable is the canvas source. It picks the save
     * menu, leaving JPEG out when true, and makes saving hide and then restore the placeholder;
     * loading any other background sets it to false.
     */
    boolean isTransparent = false;
    /**
     * Ad helper: onCreate loads ads through it, and a successful save hands it the intent for
     * ImageResultShow.
     */
    allNetworksAds ads = new allNetworksAds();

    /**
     * Chooses what a picked gallery image becomes: 1 adds it as a new image view, 2 makes it the
     * canvas background. It starts at 1, and the tool handlers set it just before they launch the
     * picker.
     */
    int number_Logo_Or_Background = 1;

    /**
     * Builds the screen in a fixed order: window flags, layout, bottom sheets and their listeners,
     * view lookups, the editor, the base picture, then slider ranges, palettes and the editor
     * listener. The handlers that run later depend on the fields assigned here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because requestWindowFeature throws once content has
        // been added to the window.
        makeFullScreen();
        setContentView(R.layout.activity_photoeditor);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while the editor is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Stored for toasts, dialogs and font loading inside callbacks, where this would refer to
        // the anonymous class instead of the activity.
        context = PhotoEditor.this;

        // Each bottom sheet is created once here, and the same instance is shown on each tap;
        // registering the activity as its listener is what routes a pick back to the Click
        // methods.
        mEmojiBSFragment = new EmojiBSFragment();
        mEmojiBSFragment.setEmojiListener(this);

        mStickerBSFragment = new StickerBSFragment();
        mStickerBSFragment.setStickerListener(this);

        mBackgroundBSFragment = new BackgroundBSFragment();
        mBackgroundBSFragment.setBackgroundListener(this);

        mSocialIconBSFragment = new SocialIconBSFragment();
        mSocialIconBSFragment.setSocialIconListener(this);

        mColorBackBSFragment = new ColorBSFragment();
        mColorBackBSFragment.setColorListener(this);

        mScriptsBSFragment = new ScriptsBSFragment();
        mScriptsBSFragment.setScriptsListener(this);

        mDesignBSFragment = new DesignBSFragment();
        mDesignBSFragment.setDesignListener(this);

        mTattooBSFragment = new TattooBSFragment();
        mTattooBSFragment.setTattooListener(this);

        mShapesBSFragment = new ShapesBSFragment();
        mShapesBSFragment.setShapesListener(this);

        layout_TextFormatOptions = findViewById(R.id.layout_TextFormatOptions);
        layout_BrushOptions = findViewById(R.id.layout_BrushOptions);
        layout_TextShadowOption = findViewById(R.id.layout_ShadowOption);
        layout_TextBackgroundOptions = findViewById(R.id.layout_TextBackgroundOptions);
        layout_TextBackgroundStrokeOptions = findViewById(R.id.layout_TextBackgroundStrokeOptions);
        layout_TextColorSizeOptions = findViewById(R.id.layout_TextColorSizeOptions);
        layout_StickerColorOptions = findViewById(R.id.layout_StickerColorOptions);
        layout_TextViewOptions = findViewById(R.id.layout_TextViewOptions);
        layout_ImageViewOptions = findViewById(R.id.layout_ImageViewOptions);
        layout_BackgroundOptions = findViewById(R.id.layout_BackgroundOptions);
        layout_ViewControlOptions = findViewById(R.id.layout_ViewControlOptions);
        // Installs the repeat-touch handler on twelve nudge, rotate, resize and zoom buttons;
        // moveView picks the behaviour from the id of the view passed in.
        for (int id : new int[]{R.id.mup, R.id.mdown, R.id.mleft, R.id.mright, R.id.rotaterght, R.id.rotatelft,
                R.id.widthplus, R.id.widthminus, R.id.heightplus, R.id.heightminus, R.id.zoomin, R.id.mzoomout}) {
            moveView(findViewById(id));
        }

        mPhotoEditorView = findViewById(R.id.photoEditorView);
        // The editor is bound to the canvas view looked up on the line above, so that lookup has
        // to come first.
        mPhotoEditor = new ja.burhanrashid52.photoeditor.PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true)
                .build();
        mPhotoEditorView.setBackgroundColor(Color.TRANSPARENT);
        // Drawing mode starts off; the Brush tool in onToolSelected is the only place that turns
        // it on.
        mPhotoEditor.setBrushDrawingMode(false);

        seekBartxtsize = findViewById(R.id.seekbarfontsize);
        seekBarbrushsize = findViewById(R.id.seekbarbrushsize);
        seekBarbrushopacity = findViewById(R.id.seekbarbrushopacity);
        seekBartxtshadow = findViewById(R.id.seekbartextshadow);
        seekBarradiusbacktxtopacity = findViewById(R.id.seekbarradiusbacktxtopacity);
        seekBarradiusbacktxt = findViewById(R.id.seekbarradiusbacktxt);

        // With an "imageUri" extra the picture is decoded and scaled in prepareAsync; without one
        // the canvas shows the transparent placeholder, and isTransparent is set so that saving
        // treats it specially.
        if (getIntent().getStringExtra("imageUri") != null) {
            this.imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
            prepareAsync task = new prepareAsync(this.imageUri);
            task.execute();
        } else {
            isTransparent = true;
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.transparent_png);
            // setImageURI(null) clears any URI-based source before the placeholder bitmap is set.
            mPhotoEditorView.getSource().setImageURI(null);
            mPhotoEditorView.getSource().setImageBitmap(icon);
            mPhotoEditorView.setBackgroundColor(getResources().getColor(R.color.trans));
        }

        ads.loadAds(this);
        // Replaces the 6 the field starts with; the shadow palette and the colour dialog overwrite
        // it later.
        colorshadownum = Color.parseColor("#1b1b1d");

        // Fill corner radius, 0 to 100, passed to GradientDrawable.setCornerRadius as pixels.
        // Progress 0 is set before the max, which is fine because it already fits the default
        // maximum.
        seekBarradiusbacktxt.setProgress(0);
        seekBarradiusbacktxt.setMax(100);
        seekBarradiusbacktxt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fill drawable is rebuilt from scratch on every change from colornumback,
                // txtbackradius and txtbackradiusopacity, so the other fill settings carry over.
                // Example: radius 40 with alpha 125 gives corners rounded by 40 px and a fill at
                // about 49 percent opacity (125/255).
                txtbackradius = progress;
                // With no text view selected the value is still stored, and it is applied the next
                // time a fill is built.
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(colornumback);
                    gradientDrawable.setCornerRadius(txtbackradius);
                    gradientDrawable.setAlpha(txtbackradiusopacity);
                    mEditext.setBackground(gradientDrawable);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // GradientDrawable alpha runs 0 to 255, and these opacity controls top out at 250. At 250
        // the background is about 98 percent opaque. The max is raised first, because a progress
        // above the current max (100 by default) would be clamped.
        seekBarradiusbacktxtopacity.setMax(250);
        seekBarradiusbacktxtopacity.setProgress(250);
        seekBarradiusbacktxtopacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same rebuild as the radius slider, now with the new alpha; at 0 the fill
                // disappears while the drawable stays in place as the background.
                txtbackradiusopacity = progress;
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(colornumback);
                    gradientDrawable.setCornerRadius(txtbackradius);
                    gradientDrawable.setAlpha(txtbackradiusopacity);
                    mEditext.setBackground(gradientDrawable);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Stroke width slider, 0 to 100 px; its start of 4 matches the initial txtbackstrokewidth,
        // so the first stroke built agrees with the slider position.
        SeekBar seekBarwidthbacktxtstroke = findViewById(R.id.seekbarwidthbacktxtstroke);
        seekBarwidthbacktxtstroke.setProgress(4);
        seekBarwidthbacktxtstroke.setMax(100);
        seekBarwidthbacktxtstroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // txtbackstrokewidth is stored before the view check, so the width also reaches
                // strokes built later from the stroke palette or the colour dialog.
                txtbackstrokewidth = progress;
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    // Stroke drawables are rebuilt from the stroke width, colornumstroke, stroke
                    // radius and stroke alpha, and they have no fill. Applying one replaces any fill
                    // background, so the last of fill or stroke applied is what shows.
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setStroke(txtbackstrokewidth, colornumstroke);
                    gradientDrawable.setCornerRadius(txtbackradiusstroke);
                    gradientDrawable.setAlpha(txtbackopacitystroke);
                    mEditext.setBackground(gradientDrawable);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Stroke opacity slider, 0 to 250, set up like the fill opacity slider; it feeds
        // txtbackopacitystroke.
        SeekBar seekBarradiusbacktxtopacitystroke = findViewById(R.id.seekbarradiusbacktxtopacitystroke);
        seekBarradiusbacktxtopacitystroke.setMax(250);
        seekBarradiusbacktxtopacitystroke.setProgress(250);
        seekBarradiusbacktxtopacitystroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Rebuilds the stroke drawable with the width, colour and radius last chosen, so
                // the order in which the stroke controls are used does not matter.
                txtbackopacitystroke = progress;
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setStroke(txtbackstrokewidth, colornumstroke);
                    gradientDrawable.setCornerRadius(txtbackradiusstroke);
                    gradientDrawable.setAlpha(txtbackopacitystroke);
                    mEditext.setBackground(gradientDrawable);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Stroke corner radius, 0 to 100, kept apart from the fill radius in txtbackradiusstroke,
        // so stroke and fill can be given different corners.
        SeekBar seekBarradiusbacktxtstroke = findViewById(R.id.seekbarradiusbacktxtstroke);
        seekBarradiusbacktxtstroke.setProgress(0);
        seekBarradiusbacktxtstroke.setMax(100);
        seekBarradiusbacktxtstroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtbackradiusstroke = progress;
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setStroke(txtbackstrokewidth, colornumstroke);
                    gradientDrawable.setCornerRadius(txtbackradiusstroke);
                    gradientDrawable.setAlpha(txtbackopacitystroke);
                    mEditext.setBackground(gradientDrawable);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Text size slider. Progress goes straight to TextView.setTextSize, which reads it as
        // scaled pixels, so 20 means 20sp and 0 shrinks the text to nothing. The slider does not
        // read the selected view's size, so its position can differ from the text it changes.
        seekBartxtsize.setProgress(20);
        seekBartxtsize.setMax(100);
        seekBartxtsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    mEditext.setTextSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Brush size 0 to 1000, starting at 5. One value drives both the brush and the eraser, so
        // erasing uses the width last set for drawing.
        seekBarbrushsize.setProgress(5);
        seekBarbrushsize.setMax(1000);
        seekBarbrushsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mPhotoEditor.setBrushSize(progress);
                mPhotoEditor.setBrushEraserSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarbrushopacity.setProgress(100);
        // setMin keeps the opacity at 10 or above, so a stroke cannot be drawn fully invisible;
        // SeekBar.setMin exists from API level 26 onward.
        seekBarbrushopacity.setMin(10);
        seekBarbrushopacity.setMax(100);
        seekBarbrushopacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Passes a value from 10 to 100 to the editor as the brush opacity.
                mPhotoEditor.setOpacity(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Shadow offset slider, 0 to 20; progress is kept in txtshadow so that the shadow colour
        // palette and the colour dialog reuse the offset.
        seekBartxtshadow.setProgress(0);
        seekBartxtshadow.setMax(20);
        seekBartxtshadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtshadow = progress;
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    // Radius .01f keeps a near-hard shadow, since setShadowLayer removes the
                    // shadow when the radius is 0. The offset is -txtshadow across and +txtshadow
                    // down, so progress 6 puts the shadow 6 px left of and 6 px below the text,
                    // and progress 0 leaves it directly behind.
                    mEditext.setShadowLayer(.01f, -txtshadow, txtshadow, colorshadownum);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // reverseLayout true lays the palette out from the end of the row, so the first colour
        // sits at the far end; the clicked position still indexes all_ColorCode directly.
        RecyclerView mrecycleText = findViewById(R.id.recycler_viewcolor);
        mrecycleText.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        RecyclerViewAdapterColor mAdapterText = new RecyclerViewAdapterColor(this, appSetting.all_ColorCode, new RecyclerViewAdapterColor.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    // Text colour is applied straight to the view and not stored, so nothing else
                    // reuses it.
                    mEditext.setTextColor(getResources().getColor(appSetting.all_ColorCode[position]));
                }
            }
        });
        mrecycleText.setAdapter(mAdapterText);

        RecyclerView mrecycleShadow = findViewById(R.id.recycler_viewColor2);
        mrecycleShadow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        RecyclerViewAdapterColor mAdapterShadow = new RecyclerViewAdapterColor(this, appSetting.all_ColorCode, new RecyclerViewAdapterColor.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The shadow colour is kept even with no text selected, so the shadow slider draws
                // with it later.
                colorshadownum = getResources().getColor(appSetting.all_ColorCode[position]);
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    mEditext.setShadowLayer(.01f, -txtshadow, txtshadow, getResources().getColor(appSetting.all_ColorCode[position]));
                }
            }
        });
        mrecycleShadow.setAdapter(mAdapterShadow);

        RecyclerView mrecycleFill = findViewById(R.id.recycler_viewColortxtbackground);
        mrecycleFill.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        RecyclerViewAdapterColor mAdapterFill = new RecyclerViewAdapterColor(this, appSetting.all_ColorCode, new RecyclerViewAdapterColor.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                txtbackcolor = position;
                // colornumback holds the resolved fill colour that the fill sliders reuse.
                // txtbackcolor keeps only the palette position.
                colornumback = getResources().getColor(appSetting.all_ColorCode[txtbackcolor]);
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    // A new fill drawable replaces any stroke on the view; it takes the current
                    // fill alpha and radius, so picking a colour keeps the slider settings.
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    mEditext.setBackground(gradientDrawable);
                    gradientDrawable.setColor(getResources().getColor(appSetting.all_ColorCode[txtbackcolor]));
                    gradientDrawable.setAlpha(txtbackradiusopacity);
                    gradientDrawable.setCornerRadius(txtbackradius);
                    mEditext.setBackground(gradientDrawable);
                }
            }
        });
        mrecycleFill.setAdapter(mAdapterFill);

        RecyclerView mrecycleStroke = findViewById(R.id.recycler_viewColortxtbackgroundstroke);
        mrecycleStroke.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        RecyclerViewAdapterColor mAdapterStroke = new RecyclerViewAdapterColor(this, appSetting.all_ColorCode, new RecyclerViewAdapterColor.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                txtbackstrokecolor = position;
                // The resolved stroke colour is stored in colornumstroke, which is the colour the
                // stroke sliders read.
                colornumstroke = getResources().getColor(appSetting.all_ColorCode[txtbackstrokecolor]);
                // With no text view selected nothing is drawn, but the width, colour, radius and
                // alpha are already stored for the next stroke.
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setStroke(txtbackstrokewidth, colornumstroke);
                    gradientDrawable.setAlpha(txtbackopacitystroke);
                    gradientDrawable.setCornerRadius(txtbackradiusstroke);
                    mEditext.setBackground(gradientDrawable);
                }
            }
        });
        mrecycleStroke.setAdapter(mAdapterStroke);

        RecyclerView mrecycleBrush = findViewById(R.id.recycler_viewColorbrush);
        mrecycleBrush.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        RecyclerViewAdapterColor mAdapterBrush = new RecyclerViewAdapterColor(this, appSetting.all_ColorCode, new RecyclerViewAdapterColor.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The brush colour goes to the editor only; no field keeps it.
                mPhotoEditor.setBrushColor(getResources().getColor(appSetting.all_ColorCode[position]));
            }
        });
        mrecycleBrush.setAdapter(mAdapterBrush);

        RecyclerView mrecycleShape = findViewById(R.id.recycler_ViewColoro_Shape);
        mrecycleShape.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        RecyclerViewAdapterColor mAdapterShape = new RecyclerViewAdapterColor(this, appSetting.all_ColorCode, new RecyclerViewAdapterColor.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tints the selected image. PorterDuff SRC_IN keeps the image's alpha and replaces
                // its colours, so an opaque shape on a transparent surround becomes a solid
                // silhouette in the chosen colour, and a fully opaque photo becomes a solid
                // rectangle.
                if (all_addedView_Image != null) {
                    ImageView mimg = all_addedView_Image.findViewById(R.id.imgPhotoEditorImage);
                    mimg.setColorFilter(getResources().getColor(appSetting.all_ColorCode[position]), PorterDuff.Mode.SRC_IN);
                }
            }
        });
        mrecycleShape.setAdapter(mAdapterShape);

        // Reads an int from the "saveback" preferences into numberofbacktransorfromback, falling
        // back to 200 when the key has not been stored.
        SharedPreferences prefq = getSharedPreferences("saveback", MODE_PRIVATE);
        numberofbacktransorfromback = prefq.getInt("savenumofmybackortrans", 200);

        // The library reports taps on added views here; these two selection callbacks are the only
        // place the selection fields and view_position are set.
        mPhotoEditor.setOnPhotoEditorListener(
                new OnPhotoEditorListener() {
                    @Override
                    public void onEditTextChangeListener(View view, String text, int colorCode, int pos) {
                        // Close_All_Options runs first because it also hides the text and image
                        // option bars; calling it after the visibility changes below would hide
                        // the bar just shown.
                        Close_All_Options();
                        view_position = pos;
                        all_addedView_Text = view;
                        // Clearing the image selection stops the shared nudge, zoom and tint
                        // handlers from also changing the previously selected image.
                        all_addedView_Image = null;
                        // Selecting a view turns brush drawing off, as most tools in
                        // onToolSelected do.
                        mPhotoEditor.setBrushDrawingMode(false);
                        layout_TextViewOptions.setVisibility(View.VISIBLE);
                        layout_ImageViewOptions.setVisibility(View.GONE);
                        Toast.makeText(context, R.string.selected, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onEditImageChangeListener(View view, int pos) {
                        Close_All_Options();
                        all_addedView_Image = view;
                        all_addedView_Text = null;
                        view_position = pos;
                        mPhotoEditor.setBrushDrawingMode(false);
                        layout_ImageViewOptions.setVisibility(View.VISIBLE);
                        layout_TextViewOptions.setVisibility(View.GONE);
                        Toast.makeText(context, R.string.selected, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
                    }

                    @Override
                    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
                    }

                    @Override
                    public void onStartViewChangeListener(ViewType viewType) {
                    }

                    @Override
                    public void onStopViewChangeListener(ViewType viewType) {
                    }

                    @Override
                    public void onText_View_Close(int pos) {
                        Close_All_Options();
                    }
                }
        );
    }

    /**
     * Handles both gallery pickers. The picked image is decoded on the main thread and scaled to
     * 1024 px wide keeping its aspect ratio: a 3000 x 2000 picture gives ratio 0.3413 and height
     * 682 (682.67 truncated), while a 512 x 512 one is enlarged to 1024 x 1024.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_REQUEST) {
            // The picker's data Intent is required; when it is null, nothing happens.
            if (data != null) {
                try {
                    Uri temp = data.getData();
                    Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), temp);
                    double ratio = (1024 / (double) originalBitmap.getWidth());
                    int targetHeight = (int) (originalBitmap.getHeight() * ratio);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, 1024, targetHeight, true);
                    // Mode 1 adds the scaled bitmap as a new image view. Mode 2 discards it and
                    // lets prepareAsync decode and scale the same URI again off the main thread,
                    // then replace the canvas source.
                    if (number_Logo_Or_Background == 1) {
                        mPhotoEditor.addImage(scaledBitmap);
                    } else if (number_Logo_Or_Background == 2) {
                        prepareAsync task = new prepareAsync(temp);
                        task.execute();
                        // Set at once while the task is still loading, so the save menu stops
                        // offering the transparent options even before the new background appears.
                        isTransparent = false;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Method to allow full-screen mode
    public void makeFullScreen() {
        // FEATURE_NO_TITLE removes the title bar, and FLAG_FULLSCREEN on the next line hides the
        // status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Saves the composed canvas to Pictures/post designer as IMG_ plus the current time in
     * milliseconds plus the suffix n, so (".png", PNG) gives IMG_<millis>.png. The file path is
     * written to the "theme" preferences under "themevalue" before saving starts, so it is stored
     * even if the save fails.
     */
    public void saveImage_after_editing(String n, Bitmap.CompressFormat type) {
        File mypath;
        File folder_image = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/post designer");
        // mkdirs returns false when the folder already exists; the result is ignored, so an
        // existing folder is simply reused.
        folder_image.mkdirs();
        mypath = new File(folder_image, "IMG_" + System.currentTimeMillis() + n);
        SharedPreferences pref = getSharedPreferences("theme", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("themevalue", String.valueOf(mypath));
        // commit writes synchronously on the main thread, so the path is stored before the save
        // begins.
        editor.commit();
        // The placeholder drawable shown on a transparent canvas is removed before saving so it is
        // not baked into the file. setTransparencyEnabled(true) keeps the empty areas transparent.
        // onSuccess and onFailure put the placeholder back.
        if (isTransparent) {
            mPhotoEditorView.getSource().setImageURI(null);
            mPhotoEditorView.getSource().setImageBitmap(null);
            mPhotoEditorView.setBackgroundColor(getResources().getColor(R.color.trans));
        }
        // setClearViewsEnabled(false) asks the library to leave the added views in place after
        // saving. Quality 100 applies to JPEG and WEBP, while PNG is lossless and ignores it.
        SaveSettings saveSettings = new SaveSettings.Builder()
                .setClearViewsEnabled(false)
                .setTransparencyEnabled(true)
                .setCompressFormat(type)
                .setCompressQuality(100)
                .build();
        // saveAsFile reports through this listener when writing finishes, and the placeholder is
        // put back in both outcomes.
        mPhotoEditor.saveAsFile(mypath.toString(), saveSettings, new ja.burhanrashid52.photoeditor.PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(@NonNull String imagePath) {
                // Restores the placeholder in the same way as onCreate and the transparent
                // background tool set it up.
                if (isTransparent) {
                    Bitmap icon = BitmapFactory.decodeResource(getResources(),
                            R.drawable.transparent_png);
                    mPhotoEditorView.getSource().setImageURI(null);
                    mPhotoEditorView.getSource().setImageBitmap(icon);
                    mPhotoEditorView.setBackgroundColor(getResources().getColor(R.color.trans));
                }
                // The media scan makes the new file visible to gallery apps; its callback only
                // logs the scanned path and URI.
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{mypath.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                // The result screen intent is handed to the ad helper together with true rather
                // than being started here.
                Intent mintent = new Intent(PhotoEditor.this, ImageResultShow.class);
                mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                ads.showAds(PhotoEditor.this, true, mintent);
                Log.e("PhotoEditor", "Image Saved Successfully");
            }

            @Override
            public void onFailure(@NonNull Exception exception) {
                // Failure restores only the placeholder bitmap; the background colour was already
                // set to the transparent colour before saving.
                if (isTransparent) {
                    mPhotoEditorView.getSource().setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.transparent_png));
                }
                Toast.makeText(context, "Failed to save Image", Toast.LENGTH_SHORT).show();
                Log.e("PhotoEditor", "Failed to save Image");
            }
        });
    }

    /**
     * Click handler for the text formatting bar; it compares the clicked id with each button in
     * turn. Style buttons change the selected text view, while the size, shadow, fill and stroke
     * buttons toggle their own panel and close the other three, so at most one of those four
     * panels is open.
     */
    public void textFormat(View v) {
        if (v.getId() == R.id.mbold) {
            // The flag flips even with no text selected. Bold and italic each set a whole
            // typeface, so the last one pressed wins: turning bold off resets to Typeface.DEFAULT,
            // which also drops italic and any font picked from the font sheets.
            if (mbold) {
                mbold = false;
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    mEditext.setTypeface(Typeface.DEFAULT);
                }
            } else {
                mbold = true;
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    mEditext.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        }
        if (v.getId() == R.id.mitalic) {
            if (mitalic) {
                mitalic = false;
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    // Italic off sets the normal default typeface, which also removes bold.
                    mEditext.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            } else {
                mitalic = true;
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    mEditext.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                }
            }
        }
        if (v.getId() == R.id.munderline) {
            if (munderline) {
                munderline = false;
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    // Turning underline off replaces the paint flags with ANTI_ALIAS_FLAG alone,
                    // which clears underline together with any other paint flag that was set.
                    mEditext.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                }
            } else {
                munderline = true;
                if (all_addedView_Text != null) {
                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                    // Turning it on ORs UNDERLINE_TEXT_FLAG into the current flags, keeping the
                    // others.
                    mEditext.setPaintFlags(mEditext.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
            }
        }
        if (v.getId() == R.id.justifyright) {
            if (all_addedView_Text != null) {
                TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                // Gravity and text alignment are both set; an explicit text alignment takes
                // precedence over gravity when the view lays out its text, so the two are kept in
                // agreement.
                mEditext.setGravity(Gravity.END);
                mEditext.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            }
        }
        if (v.getId() == R.id.justifycenter) {
            if (all_addedView_Text != null) {
                TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                mEditext.setGravity(Gravity.CENTER);
                mEditext.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
        }
        if (v.getId() == R.id.justifyleft) {
            if (all_addedView_Text != null) {
                TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                mEditext.setGravity(Gravity.START);
                mEditext.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
        }
        if (v.getId() == R.id.mfont) {
            if (all_addedView_Text != null) {
                // The font popup is built only while a text view is selected, and it is anchored
                // to the font button.
                PopupMenu popup = new PopupMenu(this, findViewById(R.id.mfont));
                popup.getMenuInflater().inflate(R.menu.font, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.arabic_fonts:
                                // The text view is captured now, so a font picked later goes to
                                // this view even if the selection has changed meanwhile; the
                                // current text is passed to the sheet along with the activity.
                                final TextView getText_ar = all_addedView_Text.findViewById(R.id.tvTextEditor);
                                FontsArabicBSFragment mFontsArabicBSFragment = FontsArabicBSFragment.show(PhotoEditor.this, getText_ar.getText().toString());
                                mFontsArabicBSFragment.setFontListener(new FontsArabicBSFragment.FontsListener() {
                                    @Override
                                    public void onFontClick(int fontId) {
                                        // ResourcesCompat.getFont loads the font resource id the
                                        // sheet returns, and the view's typeface is replaced,
                                        // dropping any bold or italic set with the style buttons.
                                        getText_ar.setTypeface(ResourcesCompat.getFont(context, fontId));
                                    }
                                });
                                break;
                            case R.id.english_fonts:
                                final TextView getText_en = all_addedView_Text.findViewById(R.id.tvTextEditor);
                                FontsEnglishBSFragment mFontsEnglishBSFragment = FontsEnglishBSFragment.show(PhotoEditor.this, getText_en.getText().toString());
                                mFontsEnglishBSFragment.setFontEnglishListener(new FontsEnglishBSFragment.FontsEnglishListener() {
                                    @Override
                                    public void onFontEnglishClick(int fontId) {
                                        getText_en.setTypeface(ResourcesCompat.getFont(context, fontId));
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        }
        if (v.getId() == R.id.mtextsize) {
            if (layout_TextColorSizeOptions.getVisibility() == View.GONE) {
                layout_TextColorSizeOptions.setVisibility(View.VISIBLE);
            } else {
                layout_TextColorSizeOptions.setVisibility(View.GONE);
            }
            layout_TextBackgroundStrokeOptions.setVisibility(View.GONE);
            layout_TextShadowOption.setVisibility(View.GONE);
            layout_TextBackgroundOptions.setVisibility(View.GONE);
        }
        if (v.getId() == R.id.shadowcolor) {
            if (layout_TextShadowOption.getVisibility() == View.GONE) {
                layout_TextShadowOption.setVisibility(View.VISIBLE);
            } else {
                layout_TextShadowOption.setVisibility(View.GONE);
            }
            layout_TextBackgroundStrokeOptions.setVisibility(View.GONE);
            layout_TextColorSizeOptions.setVisibility(View.GONE);
            layout_TextBackgroundOptions.setVisibility(View.GONE);
        }
        // Clears the text background by replacing it with a transparent fill; the stored fill and
        // stroke settings stay, so the next slider move brings a background back.
        if (v.getId() == R.id.textbackground) {
            if (all_addedView_Text != null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.TRANSPARENT);
                TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                mEditext.setBackground(gradientDrawable);
            }
        }
        if (v.getId() == R.id.textbackgroundcolor) {
            if (layout_TextBackgroundOptions.getVisibility() == View.GONE) {
                layout_TextBackgroundOptions.setVisibility(View.VISIBLE);
            } else {
                layout_TextBackgroundOptions.setVisibility(View.GONE);
            }
            layout_TextBackgroundStrokeOptions.setVisibility(View.GONE);
            layout_TextColorSizeOptions.setVisibility(View.GONE);
            layout_TextShadowOption.setVisibility(View.GONE);
        }
        // Replaces the background with a stroke in Color.TRANSPARENT, which hides the border and
        // any fill with it.
        if (v.getId() == R.id.clearstroke) {
            if (all_addedView_Text != null) {
                TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setStroke(txtbackstrokewidth, Color.TRANSPARENT);
                gradientDrawable.setAlpha(txtbackradiusstroke);
                gradientDrawable.setCornerRadius(txtbackradius);
                mEditext.setBackground(gradientDrawable);
            }
        }
        if (v.getId() == R.id.textbackgroundstrokebtn) {
            if (layout_TextBackgroundStrokeOptions.getVisibility() == View.GONE) {
                layout_TextBackgroundStrokeOptions.setVisibility(View.VISIBLE);
            } else {
                layout_TextBackgroundStrokeOptions.setVisibility(View.GONE);
            }
            layout_TextBackgroundOptions.setVisibility(View.GONE);
            layout_TextColorSizeOptions.setVisibility(View.GONE);
            layout_TextShadowOption.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the bitmap as a new picture in the shared media store with the title IMG_ plus the
     * current time and returns its content URI, which Picasso can then load. Each call adds
     * another picture to the device's image collection.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "IMG_" + System.currentTimeMillis(), null);
        return Uri.parse(path);
    }

    /**
     * Rounds the corners of the selected image: its current bitmap is written to the media store
     * to get a URI, and Picasso reloads that URI through RoundedCornersTransform with the given
     * size and colour, fitted to the view. Picasso loads asynchronously, so the view changes after
     * this method returns. Nothing happens when no image is selected.
     */
    public void imageCornerMethod(int size, int mColor) {
        if (all_addedView_Image != null) {
            ImageView mImageView = all_addedView_Image.findViewById(R.id.imgPhotoEditorImage);
            // Any exception thrown in here, such as a ClassCastException when the drawable is not
            // a BitmapDrawable, is swallowed and the image stays as it was.
            try {
                mImageView.invalidate();
                BitmapDrawable drawable = (BitmapDrawable) mImageView.getDrawable();
                Bitmap mbitmap = drawable.getBitmap();
                Uri image = getImageUri(context, mbitmap);
                // fit() makes Picasso wait until the view is measured and then scale the result to
                // the view's size.
                Picasso.get().load(image).transform(new RoundedCornersTransform(size, mColor)).fit().into(mImageView);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Click handler for the four buttons of the background panel.
     */
    public void others_Tool(View v) {
        if (v.getId() == R.id.transparent_background) {
            // Same placeholder setup as onCreate uses without an intent picture; the added views
            // stay where they are.
            isTransparent = true;
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.transparent_png);
            mPhotoEditorView.getSource().setImageURI(null);
            mPhotoEditorView.getSource().setImageBitmap(icon);
            mPhotoEditorView.setBackgroundColor(getResources().getColor(R.color.trans));
        }
        if (v.getId() == R.id.gallery_background) {
            // Mode 2 must be set before the picker opens, so that onActivityResult treats the pick
            // as a background.
            number_Logo_Or_Background = 2;
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_REQUEST);
        }
        // Template and colour backgrounds come back through onBackgroundClick and
        // onColorBackClick.
        if (v.getId() == R.id.template_background) {
            mBackgroundBSFragment.show(getSupportFragmentManager(), mBackgroundBSFragment.getTag());
        }
        if (v.getId() == R.id.color_background) {
            mColorBackBSFragment.show(getSupportFragmentManager(), mColorBackBSFragment.getTag());
        }
    }

    /**
     * Installs a RepeatListener as the nudge button's touch listener. onCreate calls this for each
     * of them, so the first press already acts and holding repeats.
     */
    public void moveView(View v) {
        // Each case looks its button up again by id rather than using v; findViewById returns the
        // same view that onCreate passed in.
        switch (v.getId()) {
            case R.id.mup:
                findViewById(R.id.mup).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (all_addedView_Text != null) {
                            // Moves the FrameLayout with id imgPhotoEditorClose inside the
                            // selected view, not the view's root. The current translation is read
                            // back and cast to int before the 15 px step, so 30 becomes 15 and
                            // 12.7 becomes -3; reading during a running animation gives the
                            // in-between value.
                            FrameLayout mlayout = all_addedView_Text.findViewById(R.id.imgPhotoEditorClose);
                            y = (int) mlayout.getTranslationY();
                            y = y - 15;
                            mlayout.animate().translationY(y).start();
                        }
                        // The image block repeats the same step; after a selection callback only
                        // one of the two fields is set, so a single view moves.
                        if (all_addedView_Image != null) {
                            FrameLayout mlayout = all_addedView_Image.findViewById(R.id.imgPhotoEditorClose);
                            y = (int) mlayout.getTranslationY();
                            y = y - 15;
                            mlayout.animate().translationY(y).start();
                        }
                    }
                }));
                break;
            case R.id.mdown:
                // Down and right add 15 px, while up and left subtract it.
                findViewById(R.id.mdown).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (all_addedView_Text != null) {
                            FrameLayout mlayout = all_addedView_Text.findViewById(R.id.imgPhotoEditorClose);
                            y = (int) mlayout.getTranslationY();
                            y = y + 15;
                            mlayout.animate().translationY(y).start();
                        }
                        if (all_addedView_Image != null) {
                            FrameLayout mlayout = all_addedView_Image.findViewById(R.id.imgPhotoEditorClose);
                            y = (int) mlayout.getTranslationY();
                            y = y + 15;
                            mlayout.animate().translationY(y).start();
                        }
                    }
                }));
                break;
            case R.id.mleft:
                findViewById(R.id.mleft).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (all_addedView_Text != null) {
                            FrameLayout mlayout = all_addedView_Text.findViewById(R.id.imgPhotoEditorClose);
                            x = (int) mlayout.getTranslationX();
                            x = x - 15;
                            mlayout.animate().translationX(x).start();
                        }
                        if (all_addedView_Image != null) {
                            FrameLayout mlayout = all_addedView_Image.findViewById(R.id.imgPhotoEditorClose);
                            x = (int) mlayout.getTranslationX();
                            x = x - 15;
                            mlayout.animate().translationX(x).start();
                        }
                    }
                }));
                break;
            case R.id.mright:
                findViewById(R.id.mright).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (all_addedView_Text != null) {
                            FrameLayout mlayout = all_addedView_Text.findViewById(R.id.imgPhotoEditorClose);
                            x = (int) mlayout.getTranslationX();
                            x = x + 15;
                            mlayout.animate().translationX(x).start();
                        }
                        if (all_addedView_Image != null) {
                            FrameLayout mlayout = all_addedView_Image.findViewById(R.id.imgPhotoEditorClose);
                            x = (int) mlayout.getTranslationX();
                            x = x + 15;
                            mlayout.animate().translationX(x).start();
                        }
                    }
                }));
                break;
            case R.id.rotaterght:
                findViewById(R.id.rotaterght).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (all_addedView_Text != null) {
                            FrameLayout mlayout = all_addedView_Text.findViewById(R.id.imgPhotoEditorClose);
                            // Rotation is read, truncated to whole degrees and turned by 5, so
                            // 12.5 degrees becomes 17.
                            r = (int) mlayout.getRotation();
                            r = r + 5;
                            mlayout.animate().rotation(r).start();
                        }
                        if (all_addedView_Image != null) {
                            FrameLayout mlayout = all_addedView_Image.findViewById(R.id.imgPhotoEditorClose);
                            r = (int) mlayout.getRotation();
                            r = r + 5;
                            mlayout.animate().rotation(r).start();
                        }
                    }
                }));
                break;
            case R.id.rotatelft:
                findViewById(R.id.rotatelft).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (all_addedView_Text != null) {
                            FrameLayout mlayout = all_addedView_Text.findViewById(R.id.imgPhotoEditorClose);
                            r = (int) mlayout.getRotation();
                            r = r - 5;
                            mlayout.animate().rotation(r).start();
                        }
                        if (all_addedView_Image != null) {
                            FrameLayout mlayout = all_addedView_Image.findViewById(R.id.imgPhotoEditorClose);
                            r = (int) mlayout.getRotation();
                            r = r - 5;
                            mlayout.animate().rotation(r).start();
                        }
                    }
                }));
                break;
            case R.id.widthplus:
                findViewById(R.id.widthplus).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (all_addedView_Text != null) {
                            // Text views are resized through layout size: the measured width and
                            // height are read, 5 px is added to the width, and both are written as
                            // fixed layout params, so the text box no longer sizes itself to its
                            // content. A 200 x 60 text becomes 205 x 60.
                            TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                            viewWidth = mEditext.getWidth();
                            viewHeight = mEditext.getHeight();
                            viewWidth = viewWidth + 5;
                            ViewGroup.LayoutParams layoutParams = mEditext.getLayoutParams();
                            layoutParams.width = viewWidth;
                            layoutParams.height = viewHeight;
                            mEditext.setLayoutParams(layoutParams);
                        }
                        if (all_addedView_Image != null) {
                            // Image views are stretched through scaleX instead, 0.1 per step, so
                            // 1.0 becomes 1.1; text and images change size in different ways.
                            float f = all_addedView_Image.getScaleX() + 0.1f;
                            all_addedView_Image.setScaleX(f);
                        }
                    }
                }));
                break;
            case R.id.widthminus:
                findViewById(R.id.widthminus).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (all_addedView_Text != null) {
                            TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                            viewWidth = mEditext.getWidth();
                            viewHeight = mEditext.getHeight();
                            viewWidth = viewWidth - 5;
                            ViewGroup.LayoutParams layoutParams = mEditext.getLayoutParams();
                            layoutParams.width = viewWidth;
                            layoutParams.height = viewHeight;
                            mEditext.setLayoutParams(layoutParams);
                        }
                        if (all_addedView_Image != null) {
                            float f = all_addedView_Image.getScaleX() - 0.1f;
                            all_addedView_Image.setScaleX(f);
                        }
                    }
                }));
                break;
            case R.id.heightplus:
                findViewById(R.id.heightplus).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (all_addedView_Text != null) {
                            TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                            viewWidth = mEditext.getWidth();
                            viewHeight = mEditext.getHeight();
                            viewHeight = viewHeight + 5;
                            ViewGroup.LayoutParams layoutParams = mEditext.getLayoutParams();
                            layoutParams.width = viewWidth;
                            layoutParams.height = viewHeight;
                            mEditext.setLayoutParams(layoutParams);
                        }
                        if (all_addedView_Image != null) {
                            // Height changes mirror the width changes, with images using scaleY in
                            // steps of 0.1.
                            float f = all_addedView_Image.getScaleY() + 0.1f;
                            all_addedView_Image.setScaleY(f);
                        }
                    }
                }));
                break;
            case R.id.heightminus:
                findViewById(R.id.heightminus).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (all_addedView_Text != null) {
                            TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                            viewWidth = mEditext.getWidth();
                            viewHeight = mEditext.getHeight();
                            viewHeight = viewHeight - 5;
                            ViewGroup.LayoutParams layoutParams = mEditext.getLayoutParams();
                            layoutParams.width = viewWidth;
                            layoutParams.height = viewHeight;
                            mEditext.setLayoutParams(layoutParams);
                        }
                        if (all_addedView_Image != null) {
                            float f = all_addedView_Image.getScaleY() - 0.1f;
                            all_addedView_Image.setScaleY(f);
                        }
                    }
                }));
                break;
            case R.id.zoomin:
                findViewById(R.id.zoomin).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (all_addedView_Text != null) {
                            // Zoom scales the root of the selected view on both axes by 0.1 per
                            // step, unlike the nudges, which move the inner frame; a 1.2 x 1.0
                            // image becomes 1.3 x 1.1.
                            float sX = all_addedView_Text.getScaleX();
                            float sY = all_addedView_Text.getScaleY();
                            all_addedView_Text.setScaleX(sX + 0.1f);
                            all_addedView_Text.setScaleY(sY + 0.1f);
                        }
                        if (all_addedView_Image != null) {
                            float sX = all_addedView_Image.getScaleX();
                            float sY = all_addedView_Image.getScaleY();
                            all_addedView_Image.setScaleX(sX + 0.1f);
                            all_addedView_Image.setScaleY(sY + 0.1f);
                        }
                    }
                }));
                break;
            case R.id.mzoomout:
                findViewById(R.id.mzoomout).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (all_addedView_Text != null) {
                            float sX = all_addedView_Text.getScaleX();
                            float sY = all_addedView_Text.getScaleY();
                            all_addedView_Text.setScaleX(sX - 0.1f);
                            all_addedView_Text.setScaleY(sY - 0.1f);
                        }
                        if (all_addedView_Image != null) {
                            float sX = all_addedView_Image.getScaleX();
                            float sY = all_addedView_Image.getScaleY();
                            all_addedView_Image.setScaleX(sX - 0.1f);
                            all_addedView_Image.setScaleY(sY - 0.1f);
                        }
                    }
                }));
                break;
            default:
                break;
        }
    }

    /**
     * Click handler for the text view option bar; the view control panel toggled here is the same
     * one the image bar toggles.
     */
    public void textViewOptions(View view) {
        if (view.getId() == R.id.txt_ViewControl) {
            if (layout_ViewControlOptions.getVisibility() == View.GONE) {
                layout_ViewControlOptions.setVisibility(View.VISIBLE);
            } else {
                layout_ViewControlOptions.setVisibility(View.GONE);
            }
        }
        if (view.getId() == R.id.vieweditchange) {
            if (all_addedView_Text != null) {
                // Opens the text editor filled with the selected view's text and white; only the
                // returned string is used, and the colour given to onDone is ignored.
                TextEditorDialogFragment textEditorDialogFragment = TextEditorDialogFragment.
                        show(this, ((TextView) all_addedView_Text.findViewById(R.id.tvTextEditor)).getText().toString(),
                                Color.WHITE);
                textEditorDialogFragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
                    @Override
                    public void onDone(String inputText, int colorCode) {
                        // The selection is checked again because it may have changed while the
                        // dialog was open.
                        if (all_addedView_Text != null) {
                            TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                            mEditext.setText(inputText);
                        }
                    }
                });
            }
        }
        if (view.getId() == R.id.viewedit) {
            if (layout_TextFormatOptions.getVisibility() == View.GONE) {
                layout_TextFormatOptions.setVisibility(View.VISIBLE);
            } else {
                layout_TextFormatOptions.setVisibility(View.GONE);
            }
            // Opening or closing the format bar also hides its four styling panels plus the brush
            // and background panels.
            Close_Text_Format_Options();
        }
        // lock and beback receive view_position from the latest selection callback.
        if (view.getId() == R.id.viewlock) {
            mPhotoEditor.lock(view_position);
        }
        if (view.getId() == R.id.viewbeback) {
            mPhotoEditor.beback(view_position);
        }
        if (view.getId() == R.id.copy_txt) {
            if (all_addedView_Text != null) {
                TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                // Only the string is passed, with white as the colour, so the copy does not take
                // over the original's font, size, background or shadow.
                mPhotoEditor.addText(mEditext.getText().toString(), Color.WHITE);
            }
        }
        if (view.getId() == R.id.removeAllView) {
            // Deleting everything asks for confirmation; on yes, clearAllViews runs first and then
            // closeButton with the last view_position.
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setMessage(getResources().getString(R.string.sure_delete_all));
            alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    mPhotoEditor.clearAllViews();
                    mPhotoEditor.closeButton(view_position);
                }
            });
            alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            alert.create().show();
        }
        if (view.getId() == R.id.removeView_txt) {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setMessage(R.string.sure_delete);
            alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // all_addedView_Text is read when yes is pressed, not when the dialog was
                    // opened.
                    mPhotoEditor.closeView(all_addedView_Text, view_position, ViewType.TEXT);
                }
            });
            alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            alert.create().show();
        }
    }

    /**
     * Click handler for the image view option bar, covering copy, corner rounding, tinting, lock,
     * beback and delete in the same way textViewOptions does for text.
     */
    public void imageViewOptions(View view) {
        if (view.getId() == R.id.viewcontrolimg) {
            if (layout_ViewControlOptions.getVisibility() == View.GONE) {
                layout_ViewControlOptions.setVisibility(View.VISIBLE);
            } else {
                layout_ViewControlOptions.setVisibility(View.GONE);
            }
        }
        if (view.getId() == R.id.copy_img) {
            if (all_addedView_Image != null) {
                ImageView mImageView = all_addedView_Image.findViewById(R.id.imgPhotoEditorImage);
                // The copy passes the selected view's Bitmap to addImage as a new image view;
                // scale, rotation and tint set on the original are not carried over.
                mImageView.invalidate();
                BitmapDrawable drawable = (BitmapDrawable) mImageView.getDrawable();
                Bitmap mbitmap = drawable.getBitmap();
                mPhotoEditor.addImage(mbitmap);
            }
        }
        if (view.getId() == R.id.viewcornerimg) {
            // The four menu entries map to corner sizes 25, 50, 75 and 100, each with colour 0
            // passed to RoundedCornersTransform; other menu ids do nothing.
            PopupMenu popup = new PopupMenu(this, findViewById(R.id.viewcornerimg));
            popup.getMenuInflater().inflate(R.menu.image_radius_choose, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.radius_one:
                            imageCornerMethod(25, 0);
                            break;
                        case R.id.radius_two:
                            imageCornerMethod(50, 0);
                            break;
                        case R.id.radius_three:
                            imageCornerMethod(75, 0);
                            break;
                        case R.id.radius_four:
                            imageCornerMethod(100, 0);
                            break;
                    }
                    return true;
                }
            });
            popup.show();
        }
        if (view.getId() == R.id.viewopencolorshape) {
            // Toggles the tint palette that onCreate wires to the selected image.
            if (layout_StickerColorOptions.getVisibility() == View.GONE) {
                layout_StickerColorOptions.setVisibility(View.VISIBLE);
            } else {
                layout_StickerColorOptions.setVisibility(View.GONE);
            }
        }
        if (view.getId() == R.id.viewlockimg) {
            mPhotoEditor.lock(view_position);
        }
        if (view.getId() == R.id.viewbebackimg) {
            mPhotoEditor.beback(view_position);
        }
        if (view.getId() == R.id.removeAllView_img) {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setMessage(getResources().getString(R.string.sure_delete_all));
            alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    mPhotoEditor.clearAllViews();
                    mPhotoEditor.closeButton(view_position);
                }
            });
            alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            alert.create().show();
        }
        if (view.getId() == R.id.removeView_img) {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setMessage(R.string.sure_delete);
            alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // all_addedView_Image is read when yes is pressed, together with the last
                    // view_position.
                    mPhotoEditor.closeView(all_addedView_Image, view_position, ViewType.IMAGE);
                }
            });
            alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            alert.create().show();
        }
    }

    /**
     * Back does not leave the screen directly: it shows the save dialog, where save writes a PNG
     * without finishing this activity, cancel closes the dialog and exit finishes the activity.
     */
    @Override
    public void onBackPressed() {
        showSaveDialog();
    }

    private void showSaveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.sure_exit);
        alertDialog.setPositiveButton(R.string.save_d, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveImage_after_editing(".png", Bitmap.CompressFormat.PNG);
            }
        });

        alertDialog.setNegativeButton(R.string.cancel_d, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.setNeutralButton(R.string.exit_d, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        alertDialog.create().show();
    }

    /**
     * Picks from the emoji and sticker sheets become new added views through the editor.
     */
    @Override
    public void onEmojiClick(String emoji) {
        mPhotoEditor.addEmoji(emoji);
    }

    @Override
    public void onStickerClick(Bitmap bitmap) {
        mPhotoEditor.addImage(bitmap);
    }

    /**
     * Loads the base picture off the main thread. onPreExecute shows an indeterminate progress
     * dialog, doInBackground decodes and scales into the outer field scaled and returns null on
     * success or an error message, and onPostExecute applies scaled or shows the message. As an
     * inner class it holds the activity until it finishes.
     */
    class prepareAsync extends AsyncTask<Void, Integer, String> {

        Uri mUri;
        ProgressDialog dialog;

        public prepareAsync(Uri mUri) {
            this.mUri = mUri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the work starts, so the dialog is up before decoding
            // begins.
            dialog = ProgressDialog.show(context, "", getResources().getString(R.string.work_running), true);
        }

        @Override
        protected String doInBackground(Void... params) {
            Bitmap originalBitmap = null;
            try {
                // The decode runs on the worker thread; only an IOException is turned into a
                // message for the user.
                originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mUri);
            } catch (IOException e) {
                e.printStackTrace();
                return "Failed to open Image";
            }
            // Scales to 1024 px wide with the aspect ratio kept, as onActivityResult does, so a
            // 4000 x 3000 photo becomes 1024 x 768.
            double ratio = (1024 / (double) originalBitmap.getWidth());
            int targetHeight = (int) (originalBitmap.getHeight() * ratio);
            scaled = Bitmap.createScaledBitmap(originalBitmap, 1024, targetHeight, true);

            // null tells onPostExecute that scaled is ready.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // AsyncTask runs doInBackground before onPostExecute, so the scaled bitmap written to
            // the outer field is visible here. A picture that could not be read leaves the canvas
            // as it was and shows the error.
            if (result != null) {
                Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
            } else {
                mPhotoEditorView.getSource().setImageBitmap(scaled);
            }
            // The dialog is dismissed on both outcomes.
            dialog.dismiss();
        }
    }

    int numberofbacktransorfromback;

    /**
     * A template from the background sheet replaces the canvas source. isTransparent is cleared
     * first, so it is false even if setting the bitmap runs out of memory; the OutOfMemoryError is
     * swallowed and wallpaperNumber is not used.
     */
    @Override
    public void onBackgroundClick(Bitmap imageLocation, int wallpaperNumber) {
        try {
            isTransparent = false;
            // Sets the view background to R.color.trans, as the placeholder setup does.
            mPhotoEditorView.setBackgroundColor(getResources().getColor(R.color.trans));
            mPhotoEditorView.getSource().setImageBitmap(imageLocation);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Social icons, designs, scripts, tattoos and shapes are each added as a new image view
     * through addImage.
     */
    @Override
    public void onSocialIconClick(Bitmap iconLocation) {
        mPhotoEditor.addImage(iconLocation);
    }

    @Override
    public void onDesignClick(Bitmap templateLocation) {
        mPhotoEditor.addImage(templateLocation);
    }

    @Override
    public void onScriptsClick(Bitmap templateLocation) {
        mPhotoEditor.addImage(templateLocation);
    }

    @Override
    public void onTattooClick(Bitmap templateLocation) {
        mPhotoEditor.addImage(templateLocation);
    }

    @Override
    public void onShapesClick(Bitmap templateLocation) {
        mPhotoEditor.addImage(templateLocation);
    }

    /**
     * Same as onBackgroundClick but for the colour sheet, except that the view background colour
     * is left as it is.
     */
    @Override
    public void onColorBackClick(Bitmap imageLocation, int wallpaperNumber) {
        try {
            isTransparent = false;
            mPhotoEditorView.getSource().setImageBitmap(imageLocation);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Main toolbar handler. Every case except Brush turns brush drawing off first, so drawing
     * stays on only until another tool is tapped; unknown ids do nothing.
     */
    public void onToolSelected(View v) {
        switch (v.getId()) {
            case R.id.social_Icons:
                mPhotoEditor.setBrushDrawingMode(false);
                mSocialIconBSFragment.show(getSupportFragmentManager(), mSocialIconBSFragment.getTag());
                break;
            case R.id.scripts:
                mPhotoEditor.setBrushDrawingMode(false);
                mScriptsBSFragment.show(getSupportFragmentManager(), mScriptsBSFragment.getTag());
                break;
            case R.id.designs:
                mPhotoEditor.setBrushDrawingMode(false);
                mDesignBSFragment.show(getSupportFragmentManager(), mDesignBSFragment.getTag());
                break;
            case R.id.shapes:
                mPhotoEditor.setBrushDrawingMode(false);
                mShapesBSFragment.show(getSupportFragmentManager(), mShapesBSFragment.getTag());
                break;
            case R.id.tattoo:
                mPhotoEditor.setBrushDrawingMode(false);
                mTattooBSFragment.show(getSupportFragmentManager(), mTattooBSFragment.getTag());
                break;
            case R.id.stickers:
                mPhotoEditor.setBrushDrawingMode(false);
                mStickerBSFragment.show(getSupportFragmentManager(), mStickerBSFragment.getTag());
                break;
            case R.id.select_Logo_gallery:
                mPhotoEditor.setBrushDrawingMode(false);
                // Mode 1 makes the picked image a new image view rather than the background.
                number_Logo_Or_Background = 1;
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_REQUEST);
                break;
            case R.id.emoji:
                mPhotoEditor.setBrushDrawingMode(false);
                mEmojiBSFragment.show(getSupportFragmentManager(), mEmojiBSFragment.getTag());
                break;
            case R.id.add_Text:
                mPhotoEditor.setBrushDrawingMode(false);
                // New text is always added in white; the colour from the editor dialog is ignored.
                TextEditorDialogFragment mTextEditorDialogFragment = TextEditorDialogFragment.show(this);
                mTextEditorDialogFragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
                    @Override
                    public void onDone(String inputText, int colorCode) {
                        mPhotoEditor.addText(inputText, Color.WHITE);
                    }
                });
                break;
            case R.id.save_Image:
                mPhotoEditor.setBrushDrawingMode(false);
                PopupMenu popup = new PopupMenu(this, findViewById(R.id.save_Image));
                // With the placeholder showing, the menu leaves out JPEG, which has no alpha
                // channel and could not keep the transparent areas.
                if (isTransparent) {
                    popup.getMenuInflater().inflate(R.menu.save_option_transparent, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.save_png_t:
                                    saveImage_after_editing(".png", Bitmap.CompressFormat.PNG);
                                    break;
                                case R.id.save_webp_t:
                                    saveImage_after_editing(".webp", Bitmap.CompressFormat.WEBP);
                                    break;
                            }
                            return true;
                        }
                    });
                } else {
                    popup.getMenuInflater().inflate(R.menu.save_option, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.save_png:
                                    saveImage_after_editing(".png", Bitmap.CompressFormat.PNG);
                                    break;
                                case R.id.save_jpeg:
                                    saveImage_after_editing(".jpeg", Bitmap.CompressFormat.JPEG);
                                    break;
                                case R.id.save_webp:
                                    saveImage_after_editing(".webp", Bitmap.CompressFormat.WEBP);
                                    break;
                            }
                            return true;
                        }
                    });
                }
                popup.show();
                break;
            case R.id.Brush:
                // Brush drawing is turned on even when this press hides the brush panel; another
                // tool or selecting a view turns it off again.
                mPhotoEditor.setBrushDrawingMode(true);
                if (layout_BrushOptions.getVisibility() == View.GONE) {
                    layout_BrushOptions.setVisibility(View.VISIBLE);
                } else {
                    layout_BrushOptions.setVisibility(View.GONE);
                }
                layout_BackgroundOptions.setVisibility(View.GONE);
                break;
            case R.id.eraser:
                mPhotoEditor.setBrushDrawingMode(false);
                // Once the size slider has been moved, the eraser works at the same width as the
                // brush, because the slider sets both.
                mPhotoEditor.brushEraser();
                layout_BrushOptions.setVisibility(View.GONE);
                break;
            case R.id.undo:
                mPhotoEditor.setBrushDrawingMode(false);
                mPhotoEditor.undo();
                break;
            case R.id.redo:
                mPhotoEditor.setBrushDrawingMode(false);
                mPhotoEditor.redo();
                break;
            case R.id.background_Select:
                mPhotoEditor.setBrushDrawingMode(false);
                // From here the background and brush panels close each other when opened.
                if (layout_BackgroundOptions.getVisibility() == View.GONE) {
                    layout_BackgroundOptions.setVisibility(View.VISIBLE);
                } else {
                    layout_BackgroundOptions.setVisibility(View.GONE);
                }
                layout_BrushOptions.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Bottom sheets created once in onCreate and shown from the tool handlers; they are null until
     * onCreate runs.
     */
    private EmojiBSFragment mEmojiBSFragment;
    private StickerBSFragment mStickerBSFragment;
    private BackgroundBSFragment mBackgroundBSFragment;
    private ColorBSFragment mColorBackBSFragment;
    private SocialIconBSFragment mSocialIconBSFragment;
    private ScriptsBSFragment mScriptsBSFragment;
    private DesignBSFragment mDesignBSFragment;
    private TattooBSFragment mTattooBSFragment;
    private ShapesBSFragment mShapesBSFragment;

    /**
     * Hides every option panel the activity holds a field for, including the text and image option
     * bars, but leaves the selection fields and the brush mode as they are.
     */
    public void Close_All_Options() {
        layout_TextColorSizeOptions.setVisibility(View.GONE);
        layout_TextShadowOption.setVisibility(View.GONE);
        layout_TextBackgroundOptions.setVisibility(View.GONE);
        layout_TextBackgroundStrokeOptions.setVisibility(View.GONE);
        layout_BrushOptions.setVisibility(View.GONE);
        layout_BackgroundOptions.setVisibility(View.GONE);
        layout_ViewControlOptions.setVisibility(View.GONE);
        layout_ImageViewOptions.setVisibility(View.GONE);
        layout_TextViewOptions.setVisibility(View.GONE);
        layout_ViewControlOptions.setVisibility(View.GONE);
        layout_TextFormatOptions.setVisibility(View.GONE);
        layout_StickerColorOptions.setVisibility(View.GONE);
    }

    /**
     * Hides the four text styling panels plus the brush and background panels, leaving the format
     * bar, the option bars and the view controls as they are.
     */
    public void Close_Text_Format_Options() {
        layout_TextColorSizeOptions.setVisibility(View.GONE);
        layout_TextShadowOption.setVisibility(View.GONE);
        layout_TextBackgroundOptions.setVisibility(View.GONE);
        layout_TextBackgroundStrokeOptions.setVisibility(View.GONE);
        layout_BrushOptions.setVisibility(View.GONE);
        layout_BackgroundOptions.setVisibility(View.GONE);
    }

    /**
     * Opens a colour picker with alpha and brightness bars and applies the chosen colour by
     * choice: 1 brush, 2 text colour, 3 shadow, 4 fill, 5 stroke, while other values do nothing.
     * Cases 3 to 5 also store the colour in the field their sliders reuse, while 1 and 2 only
     * apply it.
     */
    public void colorDialog(int choice) {
        // setPreferenceName lets the picker library remember the last selection under that name
        // between openings.
        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(this)
                .setTitle("الألوان")
                .setPreferenceName("MyColorDialog")
                .setPositiveButton("اختيار",
                new ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                        // choice is captured from the parameter, so the target is fixed when the
                        // dialog opens, while the selected text view is read only when the colour
                        // is confirmed.
                        switch (choice) {
                            case 1:
                                mPhotoEditor.setBrushColor(envelope.getColor());
                                break;
                            case 2:
                                if (all_addedView_Text != null) {
                                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                                    mEditext.setTextColor(envelope.getColor());
                                }
                                break;
                            case 3:
                                colorshadownum = envelope.getColor();
                                if (all_addedView_Text != null) {
                                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                                    // The shadow keeps the current offset from the shadow slider.
                                    mEditext.setShadowLayer(.01f, -txtshadow, txtshadow, envelope.getColor());
                                }
                                break;
                            case 4:
                                colornumback = envelope.getColor();
                                if (all_addedView_Text != null) {
                                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    mEditext.setBackground(gradientDrawable);
                                    // The fill keeps the current alpha and radius from the fill
                                    // sliders and, as with the palette, replaces any stroke.
                                    gradientDrawable.setColor(envelope.getColor());
                                    gradientDrawable.setAlpha(txtbackradiusopacity);
                                    gradientDrawable.setCornerRadius(txtbackradius);
                                    mEditext.setBackground(gradientDrawable);
                                }
                                break;
                            case 5:
                                colornumstroke = envelope.getColor();
                                if (all_addedView_Text != null) {
                                    TextView mEditext = all_addedView_Text.findViewById(R.id.tvTextEditor);
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    // The stroke keeps the current width, alpha and radius from
                                    // the stroke sliders.
                                    gradientDrawable.setStroke(txtbackstrokewidth, envelope.getColor());
                                    gradientDrawable.setAlpha(txtbackopacitystroke);
                                    gradientDrawable.setCornerRadius(txtbackradiusstroke);
                                    mEditext.setBackground(gradientDrawable);
                                }
                                break;
                        }
                    }
                })
                .setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        // The alpha bar lets the envelope colour carry transparency, so text, brush or shadow
        // colours picked here can be translucent.
        builder.attachAlphaSlideBar(true);
        builder.attachBrightnessSlideBar(true);
        builder.setBottomSpace(12);
        builder.show();
    }

    /**
     * Maps the five colour dialog buttons to colorDialog choices 1 to 5; other ids do nothing.
     */
    public void color_Dialog_Method(View view) {
        switch (view.getId()) {
            case R.id.brush_color_dialog:
                colorDialog(1);
                break;
            case R.id.text_color_dialog:
                colorDialog(2);
                break;
            case R.id.shadow_color_dialog:
                colorDialog(3);
                break;
            case R.id.background_color_dialog:
                colorDialog(4);
                break;
            case R.id.stroke_color_dialog:
                colorDialog(5);
                break;
        }
    }
}
