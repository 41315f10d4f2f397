/*
 * Runs a back-camera CameraX preview and passes frames to a QRCodeImageAnalyzer, whose listener
 * puts each decoded text into an editable field and shows an add button. Tapping add appends that
 * text to a list, and the return button hands the list back to MainActivity as a serializable
 * bundle extra. A mode toggle swaps between QR/barcode mode and image-scan mode and builds a new
 * analyzer each time; a switch sets the image sub-mode. The crop overlay can be resized and moved
 * by touch. Its on-screen rectangle, shifted up 200 pixels, is kept in the static corners field
 * and exposed through getCorners.
 */
package com.jalsabex.gipityaichatbot;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.common.util.concurrent.ListenableFuture;
import com.jalsabex.gipityaichatbot.data.QRCodeFoundListener;
import com.jalsabex.gipityaichatbot.data.QRCodeImageAnalyzer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraActivity extends AppCompatActivity {
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * Held statically, like overlay, sw and previewOverlay, so the static getters can reach the
     * views of the most recently created instance.
     */
    private static PreviewView previewView;
    private TextInputEditText editText;
    private static ImageView overlay;
    private ImageView flash, foundImage;
    private ExecutorService exec;
    private Button button, buttonReturn;
    /**
     * Collects each accepted text, with a newline appended, in the order the add button was
     * tapped; duplicates are kept.
     */
    private final List<String> results = new ArrayList<>();
    private String qrCode;
    private final Point bb_old = new Point(0, 0);
    private QRCodeImageAnalyzer qrAnalyzer;
    /**
     * Flips on every tap even before a camera is bound; the torch itself changes only once
     * bindCameraPreview has set camera.
     */
    private boolean flash_onoff = false;
    private Camera camera;
    // variables for scanMode change----------
    private TextView resultView, scanModeTxt;
    private ImageView scanMode;
    /**
     * false selects image-scan mode and true selects QR/barcode mode; each new analyzer is built
     * with the current value.
     */
    private boolean qr_mode = false;
    /**
     * Set when the user taps or focuses the result field, and cleared after a result is added.
     */
    private boolean edited = false;
    private MaterialButton buttonFound;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera);
        previewView = findViewById(R.id.previewView);
        previewOverlay = findViewById(R.id.crop_area);
        resultView = findViewById(R.id.resultView);
        editText = findViewById(R.id.qrCodeFoundText);
        // The result field starts hidden and without a cursor; the found listener makes it
        // visible.
        editText.clearFocus();
        editText.setVisibility(View.GONE);
        editText.setCursorVisible(false);
        buttonFound = findViewById(R.id.btnAdd);
        buttonReturn = findViewById(R.id.btn_return);
        // INVISIBLE rather than GONE, so the button keeps its layout space until a detection shows
        // it.
        buttonFound.setVisibility(View.INVISIBLE);
        overlay = findViewById(R.id.overlayView);
        foundImage = findViewById(R.id.FoundView);
        sw = findViewById(R.id.switchImg);
        flash = findViewById(R.id.ivFlashControl);
        flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flash_onoff) {
                    flash_onoff = true;
                    flash.setImageResource(R.drawable.flash_on);
                    // camera stays null until the provider future completes and bindCameraPreview
                    // binds the use cases.
                    if (null != camera) {
                        camera.getCameraControl().enableTorch(true);
                    }
                } else {
                    flash_onoff = false;
                    flash.setImageResource(R.drawable.flash_off);
                    if (null != camera) {
                        camera.getCameraControl().enableTorch(false);
                    }
                }
            }
        });
        scanModeTxt = findViewById(R.id.scanSettingsTxt);
        scanMode = findViewById(R.id.scanSettings);
        qr_mode = false;
        previewOverlay.setVisibility(View.VISIBLE);
        foundImage.setVisibility(View.GONE);

        // Takes the overlay's window rectangle and moves both top and bottom up by 200 pixels,
        // e.g. top 400 and bottom 900 become 200 and 700; bindCameraPreview and the touch handler
        // recompute it the same way.
        corners = new Rect();
        previewOverlay.getGlobalVisibleRect(corners);
        corners.set(corners.left, corners.top - 200, corners.right, corners.bottom - 200);

        scanMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering QR mode hides the image sub-mode switch and installs a fresh analyzer;
                // if the camera is not bound yet, bindCameraPreview later builds its own analyzer
                // from the current qr_mode.
                if (!qr_mode) {
                    qr_mode = true;
                    sw.setVisibility(View.GONE);
                    scanMode.setImageResource(R.drawable.ic_qr_code_scanner);
                    scanModeTxt.setText("QR/BARCODE");
                    qrAnalyzer = new QRCodeImageAnalyzer(createListener(), qr_mode);
                    qrAnalyzer.setQr_mode(qr_mode);
                    if (null != imageAnalysis) {
                        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(CameraActivity.this), qrAnalyzer);
                    }

                } else {
                    // Returning to image mode restores the overlay, re-reads its rectangle and
                    // gives the new analyzer the switch state before installing it.
                    sw.setVisibility(View.VISIBLE);
                    qr_mode = false;
                    previewOverlay.setVisibility(View.VISIBLE);
                    foundImage.setVisibility(View.GONE);
                    previewOverlay.getGlobalVisibleRect(corners);
                    corners.set(corners.left, corners.top - 200, corners.right, corners.bottom - 200);
                    scanMode.setImageResource(R.drawable.ic_image_search);
                    scanModeTxt.setText("IMG SCAN");
                    qrAnalyzer = new QRCodeImageAnalyzer(createListener(), qr_mode);
                    qrAnalyzer.setIMG_mode(sw.isChecked());
                    qrAnalyzer.setQr_mode(qr_mode);
                    // Checked uses rectangle_round_corners and unchecked uses
                    // rectangle_round_corners_found; the switch listener below uses the same
                    // mapping.
                    if (sw.isChecked()) {
                        previewOverlay.setBackground(ContextCompat.getDrawable(CameraActivity.this, R.drawable.rectangle_round_corners));
                    } else {
                        previewOverlay.setBackground(ContextCompat.getDrawable(CameraActivity.this, R.drawable.rectangle_round_corners_found));
                    }


                    if (null != imageAnalysis) {
                        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(CameraActivity.this), qrAnalyzer);
                    }

                }
            }
        });
        // Forwards the new sub-mode to the current analyzer, if one exists, and updates the
        // overlay background to match.
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (null != qrAnalyzer) {
                    qrAnalyzer.setIMG_mode(isChecked);
                }
                if (sw.isChecked()) {
                    previewOverlay.setBackground(ContextCompat.getDrawable(CameraActivity.this, R.drawable.rectangle_round_corners));
                } else {
                    previewOverlay.setBackground(ContextCompat.getDrawable(CameraActivity.this, R.drawable.rectangle_round_corners_found));
                }
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edited = true;
                editText.setCursorVisible(true);

            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    edited = true;
                }
            }

        });
        buttonFound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireNonNull throws if the field has no Editable; the added newline means
                // every returned string ends in a line break.
                String tempStr = Objects.requireNonNull(editText.getText()).toString() + "\n";
                editText.setCursorVisible(false);
                editText.clearFocus();
                if (edited) {
                    results.add(tempStr);
                } else {
                    results.add(tempStr);
                }
                Toast.makeText(CameraActivity.this, getResources().getString(R.string.done), Toast.LENGTH_SHORT).show();
                // Hides the button and marker until the next detection shows them again.
                buttonFound.setVisibility(View.INVISIBLE);
                foundImage.setVisibility(View.GONE);
                edited = false;

            }
        });
        buttonReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CameraActivity.this, MainActivity.class);
                Bundle bundle = new Bundle();
                // The list is an ArrayList, which is Serializable; a reader must use both keys,
                // "strings_list" nested under "BUNDLE".
                bundle.putSerializable("strings_list", (Serializable) results);
                intent.putExtra("BUNDLE", bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        exec = Executors.newSingleThreadExecutor();

        // The listener runs on the main executor after the future completes, so get() returns at
        // once; a failure is shown as a long toast and no camera is bound.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                    bindCameraPreview(cameraProvider);

                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                    Toast.makeText(CameraActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, ContextCompat.getMainExecutor(this));


    }
    private ImageAnalysis imageAnalysis;

    /**
     * Builds preview and analysis use cases, installs an analyzer and binds both to this
     * activity's lifecycle, storing the Camera so the flash toggle can use it.
     */
    private void bindCameraPreview(ProcessCameraProvider cameraProvider) {

        // COMPATIBLE mode makes PreviewView render through a TextureView.
        previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);

        Preview preview = new Preview.Builder().build();

        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        corners = new Rect();
        previewOverlay.getGlobalVisibleRect(corners);
        corners.set(corners.left, corners.top - 200, corners.right, corners.bottom - 200);
        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so analysis never
        // builds a backlog.
        imageAnalysis =
                new ImageAnalysis.Builder()
                        .setTargetResolution(new Size(1280, 720))
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();

        UseCaseGroup useCaseGroup = new UseCaseGroup.Builder().addUseCase(preview).addUseCase(imageAnalysis).build();

        // The mode is passed only through the constructor here, while the image sub-mode is copied
        // from the switch; the analyzer must be set before binding so the first frames are
        // analyzed.
        qrAnalyzer = new QRCodeImageAnalyzer(createListener(), qr_mode);
        qrAnalyzer.setIMG_mode(sw.isChecked());
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this), qrAnalyzer);
        camera = cameraProvider.bindToLifecycle(this, cameraSelector, useCaseGroup);
    }

    /**
     * Each analyzer gets its own listener object, but all of them write the same activity fields
     * and views.
     */
    private QRCodeFoundListener createListener() {
        return new QRCodeFoundListener() {
            @Override
            public void onQRCodeFound(String _qrCode, Point[] bb, int w, int h) {
                qrCode = _qrCode;
                // While the user is editing (field focused), new results are stored in qrCode but
                // not shown; newlines become spaces, so "a\nb" appears as "a b".
                if (!editText.isFocused()) {
                    if (_qrCode.contains("\n")) {
                        editText.setText(_qrCode.replaceAll("\n", " "));
                    } else {
                        editText.setText(qrCode);
                    }
                }

                // In image mode with exactly four corner points the marker is hidden. In every
                // other case the marker is shown when at least one point exists and is animated
                // over 500 ms to the first point, whose coordinates are used directly as view x
                // and y.
                if (!qr_mode && bb.length == 4) {
                    foundImage.setVisibility(View.GONE);
                    editText.setVisibility(View.VISIBLE);
                    buttonFound.setVisibility(View.VISIBLE);
                } else {
                    editText.setVisibility(View.VISIBLE);
                    buttonFound.setVisibility(View.VISIBLE);
                    if (bb.length != 0) {
                        foundImage.setVisibility(View.VISIBLE);
                        // move the marker to the first corner of the found code
                        ObjectAnimator animX = ObjectAnimator.ofFloat(foundImage, "x", foundImage.getX(), bb[0].x);
                        ObjectAnimator animY = ObjectAnimator.ofFloat(foundImage, "y", foundImage.getY(), bb[0].y);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(animX, animY);
                        animatorSet.setDuration(500);
                        animatorSet.start();
                    }

                }

            }

            // Leaves the last result, field and button as they are when nothing is found.
            @Override
            public void qrCodeNotFound() {
            }
        };
    }

    int startingX;
    int startingY;
    float X, Y;
    private static Switch sw;
    private static ImageView previewOverlay;
    /**
     * Public and static; touch handling replaces it with a new Rect object rather than changing it
     * in place.
     */
    public static Rect corners;
    int heightlayout;



    int widthlayout;

    boolean temp;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Receives only touches that no child view consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Only the lift position is recorded here; nothing in this class reads startingX
                // or startingY.
                startingX = (int) event.getX();
                startingY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging moves the overlay's right and bottom edges to the finger, resizing it
                // from its fixed top-left corner, then recomputes corners with the 200-pixel
                // shift.
                X = event.getX();
                Y = event.getY();
                if (X < corners.right && X > corners.left && Y < corners.bottom && Y > corners.top) {
                    temp = true;
                }
                corners = new Rect();
                previewOverlay.setRight((int) X);
                previewOverlay.setBottom((int) Y);

                previewOverlay.getGlobalVisibleRect(corners);

                corners.set(corners.left, corners.top - 200, corners.right, corners.bottom - 200);

                return false;
            // On cancel the overlay is centred on the last point, e.g. a 400-wide overlay at X 600
            // gets x 400; corners is read before the move, so it holds the pre-move position.
            case MotionEvent.ACTION_CANCEL:
                X = event.getX();
                Y = event.getY();
                corners = new Rect();
                previewOverlay.getGlobalVisibleRect(corners);

                previewOverlay.setX((X) - (previewOverlay.getWidth() >> 1));
                previewOverlay.setY((Y) - (previewOverlay.getHeight() >> 1));

                corners.set(corners.left, corners.top - 200, corners.right, corners.bottom - 200);


                return true;
            default:
                return false;
        }
    }

    public static void setOverlayFound() {
    }

    public static void setOverlayNotFound() {
    }


    /**
     * Returns the width of the overlayView of the last created instance, which is 0 before layout.
     */
    public static int getOverlayW() {
        return overlay.getWidth();
    }

    public static int getOverlayH() {
        return overlay.getHeight();
    }

    /**
     * Returns the live Rect, not a copy; a caller that keeps an earlier reference does not see
     * later touch updates.
     */
    public static Rect getCorners() {
        return corners;
    }

    /**
     * Scales an image x into view space by multiplying, e.g. 100 with scale 1.5 gives 150.
     */
    private float translateX(float x, float scaleX) {
        return x * scaleX;
    }

    // Adjusts the y coordinate from the image's coordinate system to the view coordinate system.
    private float translateY(float y, float scaleY) {
        return y * scaleY;
    }



    /**
     * Holds a frame's bytes together with its width, height and row stride.
     */
    private static class ImageData {

        private int mWidth;

        private int mHeight;

        private int mStride;

        byte[] mBytes;

        ImageData(byte[] bytes, int nWidth, int nHeight, int nStride) {
            mBytes = bytes;
            mWidth = nWidth;
            mHeight = nHeight;
            mStride = nStride;
        }
    }
}
