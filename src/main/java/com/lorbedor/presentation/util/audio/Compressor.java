package com.lorbedor.presentation.util.audio;

/**
 * Compresses recorded audio before it is uploaded. Only named as a type so far.
 */
public class Compressor {
}
