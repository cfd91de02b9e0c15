/*
 * Decompresses a whole gzip byte array in memory: it checks and skips the header, takes the output
 * size from the trailer, then decodes each deflate block (stored, fixed-code or dynamic-code)
 * straight into a preallocated array. All bit reading goes through readBits and decodeSymbol,
 * which share one static cursor, so inflate must reset it first and gunzip serialises calls.
 * Malformed input surfaces as an IOException, either from explicit range checks or from index
 * errors caught in gunzip.
 */
package com.normeria.http;

import java.io.IOException;

public class GzipDecoder {
    /**
     * Shared bit cursor: inPos is the next unread byte, bitBuf the byte being consumed and
     * bitCount how many of its low bits are used; bitCount 0 means the next read fetches a fresh
     * byte.
     */
    private static int inPos, bitBuf, bitCount;
    /**
     * Entries 29 and 30 are never read because length indexes of 29 or more are rejected before
     * lookup.
     */
    private static final int[] LENGTH_EXTRA = {
        0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 0, 99, 99
    };
    private static final int[] LENGTH_BASE = {
        3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 15, 17, 19, 23, 27, 31, 35, 43, 51, 59,
        67, 83, 99, 115, 131, 163, 195, 227, 258, 0, 0
    };
    private static final int[] DIST_EXTRA = {
        0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 13, 13
    };
    private static final int[] DIST_BASE = {
        1, 2, 3, 4, 5, 7, 9, 13, 17, 25, 33, 49, 65, 97, 129, 193, 257, 385, 513, 769,
        1025, 1537, 2049, 3073, 4097, 6145, 8193, 12289, 16385, 24577
    };
    private static final int[] CODE_LENGTH_ORDER = {
        16, 17, 18, 0, 8, 7, 9, 6, 10, 5, 11, 4, 12, 3, 13, 2, 14, 1, 15
    };

    /**
     * Returns n bits, least significant first. Example: with bitCount 3, bitBuf >> 3 supplies five
     * bits, the loop adds the next byte at shift 5 for n = 9, and bitCount ends at (3 + 9) & 7 =
     * 4. With bitCount 0 even n = 0 consumes a byte, so callers skip zero-width reads.
     */
    private static int readBits(byte[] data, int n) {
        int val = (bitCount == 0) ? (bitBuf = data[inPos++] & 0xFF) : (bitBuf >> bitCount);
        for (int i = 8 - bitCount; i < n; i += 8) val |= (bitBuf = data[inPos++] & 0xFF) << i;
        bitCount = (bitCount + n) & 7;
        return val & ((1 << n) - 1);
    }

    /**
     * Starts from the root entry tree[0]; a 0 bit follows the node's high 16 bits and a 1 bit its
     * low 16, until an entry with the sign bit set yields the symbol.
     */
    private static int decodeSymbol(byte[] data, int[] tree) {
        int node = tree[0];
        while (node >= 0) {
            if (bitCount == 0) bitBuf = data[inPos++] & 0xFF;
            node = (bitBuf & (1 << bitCount)) == 0 ? tree[node >> 16] : tree[node & 0xFFFF];
            bitCount = (bitCount + 1) & 7;
        }
        return node & 0xFFFF;
    }

    /**
     * Synchronized because the bit cursor is static; 18 bytes is a 10-byte header plus an 8-byte
     * trailer.
     */
    public static synchronized byte[] gunzip(byte[] in) throws IOException {
        if (in == null || in.length < 18) throw new IOException("Invalid GZIP format");
        try {
            return inflate(in);
        } catch (ArrayIndexOutOfBoundsException | NegativeArraySizeException e) {
            throw new IOException("Invalid GZIP data");
        }
    }

    private static byte[] inflate(byte[] in) throws IOException {
        bitCount = bitBuf = inPos = 0;
        if (readBits(in, 16) != 0x8B1F || readBits(in, 8) != 8) throw new IOException("Invalid GZIP format");
        int flags = readBits(in, 8);
        // Every read so far was a whole byte, so bitCount is 0 and inPos can be moved directly
        // past the rest of the fixed header.
        inPos += 6;
        // Flag bits select optional fields: a length-prefixed block, two zero-terminated strings,
        // then two more bytes.
        if ((flags & 4) != 0) inPos += readBits(in, 16);
        if ((flags & 8) != 0) while (in[inPos++] != 0) ;
        if ((flags & 16) != 0) while (in[inPos++] != 0) ;
        if ((flags & 2) != 0) inPos += 2;
        int startPos = inPos;
        // the last four bytes hold the uncompressed size
        inPos = in.length - 4;
        int size = readBits(in, 16) | (readBits(in, 16) << 16);
        // deflate cannot expand a single input byte to more than 1032 output bytes
        if (size < 0 || size > (long) in.length * 1032L) throw new IOException("Invalid GZIP size");
        byte[] out = new byte[size];
        inPos = startPos;
        int pos = 0, last;
        do {
            last = readBits(in, 1);
            int type = readBits(in, 2);
            if (type == 0) {
                // A stored block begins on a byte boundary, so unread bits of the current byte are
                // dropped; the second 16-bit field is consumed without use.
                bitCount = 0;
                int len = readBits(in, 16);
                readBits(in, 16);
                if (inPos + len > in.length || pos + len > out.length) throw new IOException("Invalid GZIP data");
                System.arraycopy(in, inPos, out, pos, len);
                inPos += len;
                pos += len;
                continue;
            }
            int[] lit, dst;
            if (type == 2) {
                int hlit = readBits(in, 5) + 257, hdist = readBits(in, 5) + 1, hclen = readBits(in, 4) + 4;
                byte[] cl = new byte[19];
                for (int i = 0; i < hclen; i++) cl[CODE_LENGTH_ORDER[i]] = (byte) readBits(in, 3);
                int[] clTree = buildHuffmanTable(cl, 18);
                byte[] l = readCodeLengths(in, clTree, hlit);
                lit = buildHuffmanTable(l, hlit - 1);
                byte[] d = readCodeLengths(in, clTree, hdist);
                dst = buildHuffmanTable(d, hdist - 1);
            } else {
                byte[] l = new byte[288];
                for (int i = 0; i < 144; i++) l[i] = 8;
                for (int i = 144; i < 256; i++) l[i] = 9;
                for (int i = 256; i < 280; i++) l[i] = 7;
                for (int i = 280; i < 288; i++) l[i] = 8;
                lit = buildHuffmanTable(l, 287);
                byte[] d = new byte[32];
                for (int i = 0; i < 32; i++) d[i] = 5;
                dst = buildHuffmanTable(d, 31);
            }
            while (true) {
                int sym = decodeSymbol(in, lit);
                if (sym == 256) break;
                if (sym > 256) {
                    sym -= 257;
                    // Example: symbol 266 gives index 9, base 13 plus one extra bit, so length 13
                    // or 14; index 28 is length 258 with no extra bits.
                    if (sym >= 29) throw new IOException("Invalid GZIP data");
                    int len = LENGTH_BASE[sym] + (LENGTH_EXTRA[sym] > 0 ? readBits(in, LENGTH_EXTRA[sym]) : 0);
                    int d = decodeSymbol(in, dst);
                    if (d >= DIST_BASE.length) throw new IOException("Invalid GZIP data");
                    int dist = DIST_BASE[d] + (DIST_EXTRA[d] > 0 ? readBits(in, DIST_EXTRA[d]) : 0);
                    if (dist > pos || len > out.length - pos) throw new IOException("Invalid GZIP data");
                    int p = pos - dist;
                    // The bytes from p to pos repeat with period dist, so each pass can copy a run
                    // twice as long. Example dist 1, len 5: copies 1, then 2, then the last 2.
                    while (dist < len) {
                        System.arraycopy(out, p, out, pos, dist);
                        pos += dist;
                        len -= dist;
                        dist <<= 1;
                    }
                    System.arraycopy(out, p, out, pos, len);
                    pos += len;
                } else {
                    if (pos >= out.length) throw new IOException("Invalid GZIP data");
                    out[pos++] = (byte) sym;
                }
            }
        } while (last == 0);
        return out;
    }

    /**
     * Symbols below 16 are literal lengths; 16 repeats the previous length 3 to 6 times, 17 writes
     * 3 to 10 zeros and 18 writes 11 to 138; a run past count overflows l and becomes an
     * IOException in gunzip.
     */
    private static byte[] readCodeLengths(byte[] in, int[] clTree, int count) {
        byte[] l = new byte[count];
        int i = 0, prev = 0;
        while (i < count) {
            int c = decodeSymbol(in, clTree);
            if (c < 16) l[i++] = (byte) (prev = c);
            else {
                int reps = (c == 16) ? (3 + readBits(in, 2)) : (c == 17) ? (3 + readBits(in, 3)) : (11 + readBits(in, 7));
                int v = (c == 16) ? prev : 0;
                while (reps-- > 0) l[i++] = (byte) v;
                prev = v;
            }
        }
        return l;
    }

    // Builds a binary decoding tree: each inner node packs (left child << 16 | right child),
    // leaves have the sign bit set and carry the symbol in the low bits.
    private static int[] buildHuffmanTable(byte[] c, int m) {
        int[] cnt = new int[17], code = new int[17], r = new int[(m << 1) + 16];
        int n = 1;
        for (int b : c) cnt[b]++;
        cnt[0] = 0;
        int s = 0;
        // First canonical code per length. Example lengths 2,1,3,3 for symbols 0 to 3: code[1] =
        // 0, code[2] = 2, code[3] = 6, so symbol 1 gets 0, symbol 0 gets 10, symbols 2 and 3 get
        // 110 and 111.
        for (int i = 1; i <= 16; i++) code[i] = s = (s + cnt[i - 1]) << 1;
        for (int i = 0; i <= m; i++) {
            int len = c[i];
            if (len != 0) {
                int v = code[len]++;
                int j = len - 1, k = 0;
                // Inserts the code most significant bit first; a child index of 0 means absent,
                // which works because node 0 is the root and new nodes start at 1.
                while (j >= 0) {
                    int bi = (v & (1 << j));
                    if (bi == 0) {
                        int n_idx = r[k] >> 16;
                        if (n_idx == 0) {
                            r[k] |= n << 16;
                            k = n++;
                        } else k = n_idx;
                    } else {
                        int n_idx = r[k] & 0xFFFF;
                        if (n_idx == 0) {
                            r[k] |= n;
                            k = n++;
                        } else k = n_idx;
                    }
                    j--;
                }
                r[k] = 0x80000000 | i;
            }
        }
        return r;
    }
}
