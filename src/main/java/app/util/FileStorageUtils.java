package app.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class FileStorageUtils {
    public static int readTextFile(@NonNull Context con, @NonNull StringBuilder sb, @NonNull String filename) {
        int iRet = 0;

        if (!FileUtils.fileExists(filename)) return -2;

        FileUtils.createSdDir("EE_Calculator");
        sb.setLength(0);
        try {
            File csv_file = new File(filename);
            BufferedReader br = new BufferedReader(new FileReader(csv_file));
            String line;

            while ((line = br.readLine()) != null) {
                sb.append(line + "\r\n");
            }
            br.close();
        } catch (Exception e) {
            Toast.makeText(con, e.getMessage(), Toast.LENGTH_SHORT).show();
            iRet = -4;
        }

        return iRet;

    }

    public static int writeTextFile(@NonNull Context con, @NonNull String strz, @NonNull String filename) {
        int iRet = 0;
        FileUtils.createSdDir("EE_Calculator");
        try {
            File file = new File(filename);
            file.createNewFile();
            try (FileOutputStream stream = new FileOutputStream(file);
                 OutputStreamWriter outputWriter = new OutputStreamWriter(stream, "UTF-8")) {
                outputWriter.append(strz);
                outputWriter.close();
                stream.close();
            }
        } catch (Exception e) {
            Toast.makeText(con, e.getMessage(), Toast.LENGTH_SHORT).show();
            iRet = -4;
        }

        return iRet;
    }

    public static boolean renameFile(@NonNull String old_str, @NonNull String new_str) {
        File old_file = new File(old_str);

        File new_file = new File(new_str);

        if (!old_file.exists()) return false;

        return old_file.renameTo(new_file);

    }

    public static ArrayList<String> unzipFiles(@NonNull Context con, @NonNull String zipfile, @NonNull String destpath, @NonNull String[] filterlist, boolean keep_folders) {
        ArrayList<String> listFile = new ArrayList<>();
        FileInputStream fis;
        byte[] buffer = new byte[1024];

        //create destpath if not exists
        FileUtils.createDir(destpath);

        try (ZipInputStream zis = new ZipInputStream(fis = new FileInputStream(zipfile))) {
            ZipEntry ze;

            while ((ze = zis.getNextEntry()) != null) {
                String filename;

                if (ze.isDirectory()) {
                    Logger.info("unzip", "<Folder>" + ze.getName());

                    if (keep_folders) {
                        if (!isInsideFolder(destpath, destpath + ze.getName())) continue;
                        //create folder
                        FileUtils.createDir(destpath + ze.getName());
                    }

                } else {
                    Logger.info("unzip", "filename=" + ze.getName());


                    //extension filter check
                    boolean need_unzip = false;

                    if (filterlist.length == 0) {
                        need_unzip = true;
                    } else {
                        for (int f = 0; f < filterlist.length; f++) {
                            String str_filter = filterlist[f].toUpperCase();
                            if (ze.getName().toUpperCase().endsWith(str_filter)) {
                                need_unzip = true;
                            }
                        }
                    }
                    if (!need_unzip) continue;

                    if (!keep_folders) {
                        filename = FileShareUtils.getFileName(ze.getName());
                    } else {
                        filename = ze.getName();
                    }

                    if (!isInsideFolder(destpath, destpath + filename)) continue;

                    //saving
                    File newFile = new File(destpath + filename);
                    newFile.createNewFile();
                    try (FileOutputStream fos = new FileOutputStream(destpath + filename)) {

                        int len;
                        while ((len = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                    }

                    zis.closeEntry();
                    listFile.add(destpath + filename);
                }
            }
            zis.close();
        } catch (Exception e) {
            System.out.println(e);
        }

        FileShareUtils.scanMediaFiles(con, listFile.toArray(new String[listFile.size()]));
        return listFile;
    }

    private static boolean isInsideFolder(@NonNull String folder, @NonNull String path) throws IOException {
        String base = new File(folder).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        if (!base.endsWith(File.separator)) base += File.separator;
        return target.startsWith(base);
    }

}
