package com.jalsabex.gipityaichatbot.data;

import android.graphics.Point;

/**
 * Receives the decoded text, its corner points, the code type and orientation.
 */
public interface QRCodeFoundListener {
    void onQRCodeFound(String qrCode, android.graphics.Point[] points, int codeType, int orientation);
    void qrCodeNotFound();
}
