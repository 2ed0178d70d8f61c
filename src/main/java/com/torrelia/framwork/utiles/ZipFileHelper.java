package com.torrelia.framwork.utiles;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A folder of files to hand on, such as the app's logs: its files can be copied to another folder,
 * and the folder packed into "folder.zip" beside it, encrypted when a password is set.
 */
public class ZipFileHelper {
    private final File folder;
    private String password;

    private ZipFileHelper(File folder) {
        this.folder = folder;
    }

    public static ZipFileHelper create(String path) {
        return new ZipFileHelper(new File(path));
    }

    public static ZipFileHelper getInstance(String path) {
        return create(path);
    }

    /** Copies the file named name, or every file when name is empty, into destDir. */
    public void copyTo(String name, String destDir) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        File dest = new File(destDir);
        dest.mkdirs();
        for (File file : files) {
            if (file.isFile() && (name == null || name.isEmpty() || name.equals(file.getName()))) {
                Files.copy(file.toPath(), new File(dest, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    public void addDirectory(String name, String destDir) throws IOException {
        copyTo(name, destDir);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** Packs the folder; false when it is missing or can't be packed. */
    public boolean zip() {
        if (!folder.isDirectory()) {
            return false;
        }
        File target = new File(folder.getParentFile(), folder.getName() + ".zip");
        target.delete();
        ZipParameters parameters = new ZipParameters();
        if (password != null && !password.isEmpty()) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
            parameters.setPassword(password);
        }
        try {
            new ZipFile(target).addFolder(folder, parameters);
            return true;
        } catch (ZipException e) {
            return false;
        }
    }

    /** Packs the folder with [password]; the path of the zip file, or null when packing failed. */
    public String zip(String password) {
        setPassword(password);
        return zip() ? new File(folder.getParentFile(), folder.getName() + ".zip").getPath() : null;
    }

    /** Deletes the folder's files once they are packed. */
    public void clean() {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    public boolean compress() {
        return zip();
    }

    public void close() {
        release();
    }

    /** Forgets the password; the files are left as they are. */
    public void release() {
        password = null;
    }
}
