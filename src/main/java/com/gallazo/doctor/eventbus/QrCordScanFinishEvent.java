package com.gallazo.doctor.eventbus;

/**
 * 扫码打开的网页。点击后跳转将网页finish()
 */
public class QrCordScanFinishEvent {
}
