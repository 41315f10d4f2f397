/*
 * Runs each CameraX analysis frame through ML Kit and reports what it finds to a
 * QRCodeFoundListener; it either scans barcodes or recognizes text. analyze turns a YUV frame into
 * an InputImage and builds new barcode and text clients. It closes whichever client the current
 * mode does not use and processes the frame asynchronously with the other. Barcode mode reports
 * each barcode's raw value and corners. Text mode joins recognized words into lines, can keep only
 * the words inside the crop rectangle that CameraActivity exposes statically, and updates
 * CameraActivity's overlay state. The mode flags can change between frames through the setters,
 * and the frame is released from the task's completion listener.
 */
package com.jalsabex.gipityaichatbot.data;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions;
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.jalsabex.gipityaichatbot.CameraActivity;
import com.jalsabex.gipityaichatbot.MainActivity;

import java.util.List;

public class QRCodeImageAnalyzer implements ImageAnalysis.Analyzer{

    /**
     * Receives every result; in barcode mode it also receives the not-found signal, which text
     * mode never sends.
     */
    private QRCodeFoundListener listener;
    /**
     * True selects barcode scanning and false selects text recognition; analyze reads it once per
     * frame when it picks a branch.
     */
    private boolean qr_mode;
    /**
     * When true, every recognized word is kept; when false, only words whose scaled box lies
     * inside CameraActivity.getCorners() are kept.
     */
    private boolean img_full;
    /**
     * Reassigned on every analyzed frame; the text-mode completion listener closes whatever this
     * field holds when that listener runs.
     */
    private TextRecognizer recognizer;
    private long currentTimestamp;

    /**
     * Starts in full-image mode, so no crop filtering applies until setIMG_mode(false) is called.
     */
    public QRCodeImageAnalyzer(QRCodeFoundListener listener, boolean mode) {
        this.listener = listener;
        this.qr_mode = mode;
        this.img_full = true;
    }

    public void setQr_mode(boolean mode) {
        this.qr_mode = mode;
    }

    public void setIMG_mode(boolean mode) {
        this.img_full = mode;
    }

    public boolean getFullIMG_mode() {
        return this.img_full;
    }

    /**
     * Only YUV 420, 422 or 444 frames backed by a media Image are processed. The frame's rotation
     * is passed to ML Kit so that detection runs on the upright picture.
     */
    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public void analyze(@NonNull final ImageProxy image) {
        currentTimestamp = System.currentTimeMillis();

        if (image.getFormat() == ImageFormat.YUV_420_888
                || image.getFormat() == ImageFormat.YUV_422_888
                || image.getFormat() == ImageFormat.YUV_444_888) {
            Image mediaImage = image.getImage();

            if (mediaImage != null) {
                final InputImage inputImage = InputImage.fromMediaImage(mediaImage, image.getImageInfo().getRotationDegrees());

                // A new barcode client is made for each frame; it is closed either at once in text
                // mode or after the scan finishes in barcode mode.
                BarcodeScanner barcodeScanner = BarcodeScanning.getClient();

                // The language tag picks the text model: ja-JP gives Japanese, ko-KR gives Korean,
                // and any other value gives the default Latin recognizer.
                if (MainActivity.getRecognitionLang().equals("ja-JP")){
                    recognizer = TextRecognition.getClient(new JapaneseTextRecognizerOptions.Builder().build());
                }else if(MainActivity.getRecognitionLang().equals("ko-KR")) {
                    recognizer = TextRecognition.getClient(new KoreanTextRecognizerOptions.Builder().build());
                }else{
                    recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
                }

                if (qr_mode) {
                    // Barcode scanning does not use the text client, so it is closed before the
                    // asynchronous scan starts.
                    recognizer.close();
                    barcodeScanner.process(inputImage)
                            .addOnSuccessListener(new OnSuccessListener<List<Barcode>>() {
                                @Override
                                public void onSuccess(List<Barcode> barcodes) {
                                    // Each detected barcode gets its own callback with its raw
                                    // value, corner points and the frame size, so two codes in
                                    // view produce two calls.
                                    for (Barcode barcode : barcodes) {

                                        String qrCodeText = barcode.getRawValue();

                                        listener.onQRCodeFound(qrCodeText, barcode.getCornerPoints(), inputImage.getWidth(), inputImage.getHeight());
                                    }

                                    // An empty result counts as not found, which is the same
                                    // signal a failed scan sends.
                                    if (barcodes.isEmpty())
                                        listener.qrCodeNotFound();
                                }
                            })
                            .addOnCompleteListener(new OnCompleteListener<List<Barcode>>() {
                                @Override
                                public void onComplete(@NonNull Task<List<Barcode>> task) {
                                    // Runs after success or failure, so the frame and the scanner
                                    // are released either way; closing the frame lets CameraX
                                    // deliver the next one.
                                    image.close();
                                    barcodeScanner.close();
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    listener.qrCodeNotFound();
                                }
                            });
                } else {
                    // Text mode needs only the recognizer, so the barcode client is closed at
                    // once.
                    barcodeScanner.close();
                    recognizer.process(inputImage)
                            .addOnSuccessListener(new OnSuccessListener<Text>() {
                                @Override
                                public void onSuccess(Text visionText) {
                                    String resultText = visionText.getText();
                                    boolean textFound = false;
                                    // Overwritten for each element, so it ends as the corners of
                                    // the last element visited, whether or not that element passed
                                    // the crop test; it stays empty when nothing was recognized.
                                    Point[] all_points = new Point[0];

                                    Rect imageRect = CameraActivity.getCorners();

                                    int H = CameraActivity.getOverlayH();
                                    // The image width is paired with the overlay height, and the
                                    // image height with the overlay width.
                                    int iH = inputImage.getWidth();
                                    int W = CameraActivity.getOverlayW();
                                    int iW = inputImage.getHeight();

                                    // These are scale factors from image pixels to overlay pixels.
                                    // For example, an overlay 2400 high over an image 640 wide
                                    // gives prefixH 3.75, and an overlay 1080 wide over an image
                                    // 480 high gives prefixW 2.25.
                                    float prefixH = (float) H / iH;
                                    float prefixW = (float) W / iW;

                                    String all_elements = "";
                                    for (Text.TextBlock block : visionText.getTextBlocks()) {
                                        for (Text.Line line : block.getLines()) {
                                            for (Text.Element element : line.getElements()) {
                                                String elementText = element.getText();
                                                Point[] points = element.getCornerPoints();
                                                all_points = points;
                                                Rect elementRect = element.getBoundingBox();

                                                // Outside full-image mode only elements inside the crop area are kept
                                                if (!getFullIMG_mode()) {
                                                    // All four scaled edges must lie strictly inside the
                                                    // crop rectangle. With prefixH 3.75, a word whose
                                                    // top is 100 maps to 375; it is kept only if the
                                                    // crop top is above 375 and the other three edges
                                                    // also fit. A word that touches an edge exactly is
                                                    // dropped.
                                                    if (elementRect.top * prefixH > imageRect.top && elementRect.bottom * prefixH < imageRect.bottom && elementRect.right * prefixW < imageRect.right && elementRect.left * prefixW > imageRect.left) {
                                                        textFound = true;
                                                        // Each kept word is followed by one space.
                                                        all_elements = all_elements + elementText + " ";
                                                    }
                                                } else {
                                                    textFound = true;
                                                    all_elements = all_elements + elementText + " ";
                                                }
                                            }

                                            // textFound is never reset, so once any word is kept,
                                            // every later line also ends with a newline, even a
                                            // line with no kept words. Lines before the first kept
                                            // word add nothing. For lines A B and C, all kept, the
                                            // result is "A B " plus a newline, then "C " plus a
                                            // newline.
                                            if (textFound)
                                                all_elements = all_elements + "\n";
                                        }
                                    }

                                    // The listener is called only when at least one word was kept,
                                    // while CameraActivity's overlay flag is set on both outcomes.
                                    if (textFound) {
                                        listener.onQRCodeFound(all_elements, all_points, inputImage.getWidth(), inputImage.getHeight());
                                        CameraActivity.setOverlayFound();
                                    } else {
                                        CameraActivity.setOverlayNotFound();
                                    }
                                }
                            })
                            .addOnCompleteListener(new OnCompleteListener<Text>() {
                                @Override
                                public void onComplete(@NonNull Task<Text> task) {
                                    // Closes the client held in the field after each recognition,
                                    // whether it succeeded or failed.
                                    recognizer.close();
                                    long delayMillis = 1500L;

                                    // Task listeners added without an executor run on the main
                                    // thread, so this handler posts to the main looper. CameraX
                                    // delivers a new frame only after the previous one is closed,
                                    // so holding this frame for 1.5 s limits text recognition to
                                    // about one pass per 1.5 s plus processing time.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            image.close();
                                        }
                                    }, delayMillis);
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                // Failures are ignored here; the completion listener still
                                // releases the recognizer and the frame.
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                }
                            });
                }
            }
        }

    }

}
