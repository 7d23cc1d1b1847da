package com.iflytek.cloud;

// Stand-in for iFlytek SpeechError: a speech failure.
public class SpeechError extends Exception {
}
