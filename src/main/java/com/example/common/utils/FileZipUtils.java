/*
 * Packs a file or a whole directory tree into one zip archive at the given path. The public zip
 * wraps the source path in a File. The private overload opens the ZipOutputStream and closes it in
 * a finally block. The recursive overload walks the tree, adding an entry ending in '/' for each
 * nested folder and copying each file under its relative path.
 */
package com.example.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件压缩
 */
public class FileZipUtils {
    /**
     * @param srcfilePath
     *            需要压缩的文件夹
     * @param zipFilePath
     *            压缩后的zip文件路径 ,如"D:/test/aa.zip";
     */
    public static Boolean zip(String srcfilePath, String zipFilePath)
            throws Exception {
        File srcFile = new File(srcfilePath);

        zip(zipFilePath, srcFile);

        return true;
    }

    /**
     * 进行压缩
     */
    private static void zip(String zipFileName, File inputFile) throws Exception {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(
                zipFileName));

        try {
            // An empty base makes the source folder's children top-level entries, and a single
            // source file is stored under its own name.
            zip(out, inputFile, "");

            out.flush();
        } finally {
            out.close();
        }
    }

    private static void zip(ZipOutputStream out, File f, String base)
            throws Exception {

        if (f.isDirectory()) {
            File[] fl = f.listFiles();
            if (base.length() > 0) {
                out.putNextEntry(new ZipEntry(base + "/"));
            }
            base = base.length() == 0 ? "" : base + "/";
            for (int i = 0; i < fl.length; i++) {
                zip(out, fl[i], base + fl[i].getName());
            }
        } else {
            out.putNextEntry(new ZipEntry(base.length() == 0 ? f.getName() : base));
            FileInputStream in = new FileInputStream(f);
            try {
                int b;
                // Copies one byte per read call and one per write call.
                while ((b = in.read()) != -1) {
                    out.write(b);
                }
            } finally {
                in.close();
            }
        }
    }

}
