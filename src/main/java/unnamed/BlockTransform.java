package unnamed;

/**
 * One round over a shared state; the byte arrays are passed through unused.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
