package com.jalsabex.gipityaichatbot.data;

import android.graphics.Point;

/**
 * Receives the decoded text, its corner points and the width and height of its frame.
 */
public interface QRCodeFoundListener {
    void onQRCodeFound(String qrCode, android.graphics.Point[] points, int width, int height);
    void qrCodeNotFound();
}
