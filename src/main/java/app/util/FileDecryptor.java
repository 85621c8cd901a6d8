package app.util;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

public class FileDecryptor {

    long offset;
    int keyIndex;
    final byte[] key = {
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    };
    final byte[] magic = {
            0x4d, 0x5a, 0x40, 0x02,  0x41, 0x77, 0x00, 0x77,
            0x00, 0x2e, 0x00, 0x62, 0x00, 0x61, 0x00, 0x69,
            0x00, 0x64, 0x00, 0x75, 0x00, 0x79, 0x00, 0x75,
            0x00, 0x6e, 0x00, 0x70, 0x00, 0x61, 0x00, 0x6e
    };
    final int modeSubtract = 0;
    final int modeAdd = 1;
    final int modeBitDiff = 2;
    int mode;
    long byteCount;

    private byte bit_difference(byte a, byte b)
    {
        byte value = 0;

        for (int i=0; i<8; i++) {
            byte mask = (byte) (1<<i);
            if ((a & mask) != (b & mask)) {
                value += mask;
            }
        }
        return value;
    }

    public byte[] transform(@NonNull byte[] inp) {
        byte[] dest = new byte[inp.length];

        for (int i = 0; i < inp.length; i++) {
            byte x = inp[i];

            if (mode == modeSubtract) {   //Mode:Subtract
                x -= key[keyIndex];
            } else if (mode == modeAdd) {  //Mode:Add
                x += key[keyIndex];
            }
            else if (mode==modeBitDiff)
            {
                x = bit_difference(x, key[keyIndex]);
            }

            dest[i] = x;
            keyIndex++;
            mode++;
            byteCount++;
            mode = mode %3;
            if (byteCount%8==0) mode = modeSubtract;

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

    public FileDecryptor() {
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
