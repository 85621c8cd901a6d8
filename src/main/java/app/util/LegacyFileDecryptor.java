package app.util;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

public class LegacyFileDecryptor {

    long offset;
    int keyIndex;
    final byte[] key = {
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    };
    final byte[] magic = {
            0x1f, (byte) (0x8b), 0x08, 0x08, 0x1a, (byte) (0xc9), (byte) (0xdf), 0x55,
            0x02, 0x00, 0x66, 0x69, 0x6c, 0x65, 0x6e, 0x61,
            0x6d, 0x65, (byte) (0xaa), 0x74, 0x00, (byte) (0x95), 0x5c, 0x59,
            0x72, (byte) (0xf3), 0x44, 0x10, 0x7e, 0x0e, 0x55, (byte) (0xdc)
    };
    final int modeXorFirst = 0;
    final int modeAddFirst = 1;
    final int modeXorSecond = 2;
    final int modeSubtract = 3;
    final int modeXorThird = 4;
    final int modeAddSecond = 5;
    final int modeXorFourth = 6;
    int mode;
    long byteCount;

    public byte[] transform(@NonNull byte[] inp) {
        byte[] dest = new byte[inp.length];

        for (int i = 0; i < inp.length; i++) {
            byte x = inp[i];

            if (mode == modeXorFirst) {   //Mode:XOR
                x = (byte) (x ^ key[keyIndex]);
            } else if (mode == modeAddFirst) {  //Mode:Add
                x = (byte) (x + key[keyIndex]);
            } else if (mode == modeXorSecond) { //MODE:XOR
                x = (byte) (x ^ key[keyIndex]);
            } else if (mode == modeSubtract) { //Mode:Subtract
                x = (byte) (x - key[keyIndex]);
            } else if (mode == modeXorThird) { //MODE:XOR
                x = (byte) (x ^ key[keyIndex]);
            } else if (mode == modeAddSecond) { //MODE:Add
                x = (byte) (x + key[keyIndex]);
            } else if (mode == modeXorFourth) {  //XOR
                x = (byte) (x ^ key[keyIndex]);
            }

            dest[i] = x;
            keyIndex++;
            mode++;
            byteCount++;
            mode = mode % 7;
            if (byteCount%8==0) mode = modeXorFirst;

            keyIndex = keyIndex % 32;
        }

        return dest;
    }

    public int decryptFile(@NonNull String in_fn, @NonNull String out_fn) {
        FileOutputStream outputStream = null;
        FileInputStream fis = null;
        byte buffer[] = new byte[1024];
        int nRead;

        reset();

        try {
            File in_file = new File(in_fn);
            fis = new FileInputStream(in_file);
            File out_file = new File(out_fn);
            out_file.createNewFile();
            outputStream = new FileOutputStream(out_file);
            long progress = 0;
            boolean key_correct = true;

            while ((nRead = fis.read(buffer)) > 0) {
                 if (progress == 0)
                {
                    if (nRead <= 4) {
                        key_correct = false;
                        break;
                    }

                    byte[] dest;

                    if (buffer[0] != magic[0] || buffer[1] != magic[1]) {
                        key_correct = false;
                        break;
                    }
                    byte magic_size = buffer[2];
                    byte key_offset = buffer[3];
                    setKeyOffset(key_offset);

                    int dataSize = nRead - (magic_size + 4);
                    byte[] tmp = new byte[dataSize];
                    dest = transform(Arrays.copyOfRange(buffer, magic_size+4, nRead));
                    outputStream.write(dest, 0, dataSize);
                } else {
                    byte[] dest;
                    dest = transform(buffer);

                    outputStream.write(dest, 0, nRead);
                }
                progress += nRead;
            }
            fis.close();
            outputStream.close();
            if (key_correct == false) return -1;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (fis != null) fis.close();
            } catch (Exception ignored) {
            }
            try {
                if (outputStream != null) outputStream.close();
            } catch (Exception ignored) {
            }
            return -1;
        }

        return 0;
    }

    public LegacyFileDecryptor() {
        reset();
    }

    public void reset() {
        offset = 0;
        keyIndex = 0;
        mode=0;
        byteCount =0;
    }

    public void setKeyOffset(int o) {
        keyIndex = (o % 4) * 8;
    }
}
