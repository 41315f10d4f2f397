/*
 * Tests the camera screen and its frame analyser under Robolectric. Setup registers one
 * back-facing camera with a few output sizes and grants the camera permission. Tests wait until
 * the screen's private camera field is set, then reach the analyser, its listener and its text
 * recogniser through reflection. They check that choices made before that point survive it, that
 * texts given to the listener become cards on the main screen, and that the analyser picks its
 * recogniser from the stored recognition language. A hand-built black YUV frame is fed to the
 * analyser for the last check.
 */
package com.jalsabex.gipityaichatbot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.util.Size;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.preference.PreferenceManager;

import com.google.android.gms.common.Feature;
import com.google.mlkit.common.sdkinternal.OptionalModuleUtils;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.jalsabex.gipityaichatbot.data.CardAdapter;
import com.jalsabex.gipityaichatbot.data.QRCodeFoundListener;
import com.jalsabex.gipityaichatbot.data.QRCodeImageAnalyzer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Before
    public void startProcessWithABackCamera() throws Exception {
        AppRun.startProcess();
        Context app = RuntimeEnvironment.getApplication();
        // Characteristics for a full-level back camera whose sensor is turned 90 degrees; the
        // stream map offers 320x240 and 1280x720 for the default and YUV formats, plus one
        // 1280x720 size for a third format.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(new Size(320, 240)).addOutputSize(new Size(1280, 720))
                .addOutputSize(ImageFormat.YUV_420_888, new Size(320, 240)).addOutputSize(ImageFormat.YUV_420_888, new Size(1280, 720))
                .addOutputSize(0x21, new Size(1280, 720)) // JPEG's internal format
                .build());
        // Registering the characteristics under camera id 0 with the shadow camera manager is what
        // lets the camera screen find a camera.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** A private field: the listener and recogniser that the camera screen's code makes and keeps. */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field becomes an AssertionError, so the test fails with the
            // cause instead of throwing a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void theScanModeAndTheCropSwitchSetBeforeTheCameraIsBoundAreKept() {
        MainActivity main = AppRun.start().get();
        main.findViewById(R.id.fab_load_camera).performClick();
        CameraActivity camera = AppRun.follow(main, CameraActivity.class).get();
        ((Switch) camera.findViewById(R.id.switchImg)).setChecked(false);
        camera.findViewById(R.id.scanSettings).performClick();
        // The camera field being set marks the end of binding; the analyser read after it must
        // still carry QR mode on and full image mode off, both chosen before binding.
        AppRun.waitFor(() -> field(camera, "camera"));
        assertEquals(true, field(field(camera, "qrAnalyzer"), "qr_mode"));
        assertEquals(false, ((QRCodeImageAnalyzer) field(camera, "qrAnalyzer")).getFullIMG_mode());
    }

    @Test
    public void twoFoundTextsBecomeCameraCards() {
        MainActivity main = AppRun.start().get();
        main.findViewById(R.id.fab_load_camera).performClick();
        CameraActivity camera = AppRun.follow(main, CameraActivity.class).get();
        AppRun.waitFor(() -> field(camera, "camera"));

        ImageView flash = camera.findViewById(R.id.ivFlashControl);
        flash.performClick();
        // getCreatedFromResId names the drawable the flash icon was loaded from; one tap turns it
        // to flash_on.
        assertEquals(R.drawable.flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        camera.findViewById(R.id.scanSettings).performClick();
        // One tap on scan settings switches scanning to QR/BARCODE, which also sets the type of
        // the second card checked at the end.
        assertEquals("QR/BARCODE", ((TextView) camera.findViewById(R.id.scanSettingsTxt)).getText().toString());
        // A move event at x 200 drags the crop area's right edge to 200.
        camera.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 300, 0));
        assertEquals(200, camera.findViewById(R.id.crop_area).getRight());

        // Using the analyser's own listener injects found texts without real frames; 1280 by 720
        // is passed as the frame size.
        QRCodeFoundListener found = (QRCodeFoundListener) field(field(camera, "qrAnalyzer"), "listener");
        found.onQRCodeFound("https://example.org", new Point[]{new Point(1, 2), new Point(3, 2), new Point(3, 4), new Point(1, 4)}, 1280, 720);
        camera.findViewById(R.id.btnAdd).performClick();
        // An empty corner array is accepted, and the newline in the found text is shown as a
        // space.
        found.onQRCodeFound("two\nlines", new Point[0], 1280, 720);
        assertEquals("two lines", ((TextView) camera.findViewById(R.id.qrCodeFoundText)).getText().toString());
        camera.findViewById(R.id.btnAdd).performClick();
        camera.findViewById(R.id.btn_return).performClick();
        // After the result reaches the main activity there is one card per add tap, in tap order,
        // each value ending with a newline.
        AppRun.returnResult(main, camera);

        CardAdapter cards = (CardAdapter) ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recylcerViewParent)).getAdapter();
        assertEquals(2, cards.getItemCount());
        assertEquals("https://example.org\n", cards.getItem(0).getValue());
        assertEquals("two lines\n", cards.getItem(1).getValue());
        assertEquals(60, cards.getItem(1).getType());
    }

    /**
     * Each getBuffer call returns a new zero-filled buffer, so every frame is black; rows are 1280
     * bytes apart whatever the pixel stride.
     */
    private static Image.Plane plane(int size, int pixelStride) {
        return new Image.Plane() {
            public int getRowStride() { return 1280; }
            public int getPixelStride() { return pixelStride; }
            public ByteBuffer getBuffer() { return ByteBuffer.allocate(size); }
        };
    }

    /** A black YUV camera frame of the size the analysis asks for. */
    private static ImageProxy frame() {
        // YUV 4:2:0 layout for 1280x720: a luma plane of 1280*720 bytes and two chroma planes of
        // half that with pixel stride 2.
        Image.Plane[] planes = {plane(1280 * 720, 1), plane(1280 * 720 / 2, 2), plane(1280 * 720 / 2, 2)};
        Image image = new Image() {
            public int getFormat() { return ImageFormat.YUV_420_888; }
            public int getWidth() { return 1280; }
            public int getHeight() { return 720; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Plane[] getPlanes() { return planes; }
            public void close() { }
        };
        // Proxy ImageInfo answering 0 for getRotationDegrees and null for everything else; a null
        // for any other method with a primitive return type would throw NullPointerException.
        ImageInfo info = (ImageInfo) Proxy.newProxyInstance(ImageInfo.class.getClassLoader(), new Class<?>[]{ImageInfo.class},
                (proxy, method, args) -> method.getName().equals("getRotationDegrees") ? 0 : null);
        // Proxy ImageProxy that only answers format, the wrapped Image and the info; other calls
        // get null, which is harmless for void methods such as close but would throw for primitive
        // ones such as getWidth.
        return (ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(), new Class<?>[]{ImageProxy.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getFormat": return ImageFormat.YUV_420_888;
                        case "getImage": return image;
                        case "getImageInfo": return info;
                        default: return null;
                    }
                });
    }

    @Test
    public void theAnalyzerReadsTextInTheRecognitionLanguage() {
        AppRun.start();
        // Languages and expected optional features are paired by index: ja-JP needs the Japanese
        // OCR module, ko-KR the Korean one, and en-US reports what the default Latin recogniser
        // reports.
        String[] languages = {"ja-JP", "ko-KR", "en-US"};
        Feature[][] models = {{OptionalModuleUtils.FEATURE_OCR_JAPANESE}, {OptionalModuleUtils.FEATURE_OCR_KOREAN},
                TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).getOptionalFeatures()};
        for (int i = 0; i < languages.length; i++) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("key_recognition_language", languages[i]).commit();
            // A new analyser is built after each preference commit, so the recogniser it holds
            // after one frame reflects that language.
            QRCodeImageAnalyzer analyzer = new QRCodeImageAnalyzer(null, false);
            analyzer.analyze(frame());
            assertArrayEquals(models[i], ((TextRecognizer) field(analyzer, "recognizer")).getOptionalFeatures());
        }
        // a QR frame closes the text recogniser that it made and does not use
        QRCodeImageAnalyzer qr = new QRCodeImageAnalyzer(null, true);
        qr.analyze(frame());
        TextRecognizer unused = (TextRecognizer) field(qr, "recognizer");
        // Processing with a closed recogniser gives a failed task whose exception text mentions
        // already closed; the text is also the failure message.
        String closed = String.valueOf(unused.process(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888), 0).getException());
        assertTrue(closed, closed.contains("already closed"));
    }
}
