/*
 * Exercises FileManageAction on the file server through one full life of an SDK file: upload,
 * listing, download, then deletion of the file and of its folder. It also checks that paths
 * leading out of the SDK folder, and a request that is not multipart, are refused.
 */
package com.jalnovia.bp.action.fileManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.action.WebTestSupport;

/** The SDK files on the file server (FileManageAction). */
public class FileManageActionTest extends WebTestSupport {

    @Test
    public void sdkFilesAreUploadedListedDownloadedAndDeleted() throws Exception {
        // The cycle starts from an SDK folder with nothing in it, where the catalog answers
        // RESULT_CODE 0, and ends the same way, so it must leave no files behind.
        assertEquals("0", callJson(FileManageAction.class, "getSDKCatalog").getString("RESULT_CODE"));
        assertEquals("1", JSONObject.parseObject(upload(FileManageAction.class, "preJarUpload", "order-sdk.jar",
                "sdk".getBytes(StandardCharsets.UTF_8), "packagePath", "java")).getString("RESULT_CODE"));
        String catalog = call(FileManageAction.class, "getSDKCatalog");
        assertTrue(catalog, catalog.contains("\"id\":\"java/order-sdk.jar\""));
        String paths = call(FileManageAction.class, "getUploadPath");
        // The upload paths list folders only, so java appears but the jar does not.
        assertTrue(paths, paths.contains("\"id\":\"java\"") && !paths.contains("order-sdk.jar"));
        assertEquals("sdk", call(FileManageAction.class, "sdksDownload", "fileName", "order-sdk.jar", "path", "java"));

        assertEquals("1", callJson(FileManageAction.class, "deleteFile", "path", "java", "fileName", "order-sdk.jar")
                .getString("RESULT_CODE"));
        // The emptied folder is removed as the entry java of the root path, with isDir set.
        assertEquals("1", callJson(FileManageAction.class, "deleteFile", "path", "", "fileName", "java", "isDir", "1")
                .getString("RESULT_CODE"));
        assertEquals("0", callJson(FileManageAction.class, "getUploadPath").getString("RESULT_CODE"));
    }

    @Test
    public void pathsOutsideTheSdkFolderAreRefused() throws Exception {
        assertRefused(() -> call(FileManageAction.class, "preJarUpload"), "not multipart");
        // Each traversal form is refused: a parent step at the start, at the end, or behind a
        // backslash.
        assertRefused(() -> upload(FileManageAction.class, "preJarUpload", "a.jar", new byte[1], "packagePath", "../x"), "Invalid path");
        assertRefused(() -> call(FileManageAction.class, "deleteFile", "path", "a/..", "fileName", "b"), "Invalid path");
        assertRefused(() -> call(FileManageAction.class, "sdksDownload", "fileName", "..\\b", "path", ""), "Invalid path");
        assertEquals("0", callJson(FileManageAction.class, "deleteFile", "path", "", "fileName", "").getString("RESULT_CODE"));
    }
}
