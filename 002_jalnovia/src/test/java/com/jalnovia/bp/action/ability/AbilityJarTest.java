/*
 * Drives AbilityAction end to end by packing the annotated nested classes into in-memory jars with
 * jar() and sending them through the upload, confirm and collect calls. The results are then
 * checked on the FTP directories, on the waiting list and through RestTemplateClient lookups. The
 * export tests have the action write SQL zips, which exported() reads back from the
 * bp.sql.export.path directory. Within a test the steps depend on each other: ability JAR_ABI and
 * domain jardom are uploaded, confirmed and collected again on top of earlier steps, so their
 * order matters.
 */
package com.jalnovia.bp.action.ability;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.domain.model.Domain;
import com.ai.bmg.extension.scanner.annotation.Bmg;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.action.WebTestSupport;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.utils.ftp.FtpUtil;

/** Ability and domain jars (AbilityAction): upload, confirm, collection, SQL export, template images. */
public class AbilityJarTest extends WebTestSupport {

    /**
     * Runs once, before the first test of the class, so every later call has the base URL that
     * WebTestSupport's baseUrl() prepares.
     */
    @BeforeClass
    public static void start() throws Exception {
        baseUrl();
    }

    /**
     * Two activities under ability code JAR_ABI; once collected, the ability is expected to hold
     * exactly these two, with 'second' at index 1.
     */
    @Bmg.Ability(code = "JAR_ABI", name = "jar ability")
    public static class JarAbility {
        @Bmg.Activity(code = "JAR_ACT1", name = "first")
        public void first() {
        }

        @Bmg.Activity(code = "JAR_ACT2", name = "second")
        public void second() {
        }
    }

    /**
     * Same ability code as JarAbility plus a third activity, so collecting it as jarabi-1.1.jar
     * checks that the existing ability grows from two activities to three.
     */
    @Bmg.Ability(code = "JAR_ABI", name = "jar ability")
    public static class JarAbilityNext {
        @Bmg.Activity(code = "JAR_ACT1", name = "first")
        public void first() {
        }

        @Bmg.Activity(code = "JAR_ACT2", name = "second")
        public void second() {
        }

        @Bmg.Activity(code = "JAR_ACT3", name = "third")
        public void third() {
        }
    }

    /**
     * One domain service with two extensions of different kinds: JAR_EXT1 on a method with a
     * parameter, and JAR_EXT2 with type 3 and text 'hello'. Collection must report one service and
     * two extensions, and the export must carry both.
     */
    @Bmg.DomainService(code = "JAR_SVC", name = "jar service")
    public static class JarDomainService {
        @Bmg.Extension(code = "JAR_EXT1", name = "class extension")
        public void run(String order) {
        }

        @Bmg.Extension(code = "JAR_EXT2", name = "text extension", type = 3, text = "hello")
        public void text() {
        }
    }

    /** A jar holding the class file of {@code type}. */
    static byte[] jar(Class<?> type) throws Exception {
        // The entry name is the binary class name with dots made slashes, e.g.
        // com.jalnovia.bp.action.ability.AbilityJarTest$JarAbility becomes
        // com/jalnovia/bp/action/ability/AbilityJarTest$JarAbility.class, and the same path finds
        // the class file on the test class path.
        String name = type.getName().replace('.', '/') + ".class";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream must be closed before toByteArray(), because closing writes the zip central
        // directory; bytes read earlier would not form a complete archive.
        try (JarOutputStream jar = new JarOutputStream(out)) {
            jar.putNextEntry(new JarEntry(name));
            // Only this one class file goes into the jar, and it has no manifest.
            jar.write(type.getClassLoader().getResourceAsStream(name).readAllBytes());
        }
        return out.toByteArray();
    }

    /**
     * Parses the upload's response body as JSON; kv holds extra request parameters as name, value
     * pairs, e.g. "EXTENTION_LAYER", "1".
     */
    private static JSONObject uploadJson(String method, String fileName, byte[] content, String... kv) throws Exception {
        return JSONObject.parseObject(upload(AbilityAction.class, method, fileName, content, kv));
    }

    @Test
    public void abilityJarIsUploadedConfirmedAndCollected() throws Exception {
        byte[] jar = jar(JarAbility.class);
        FtpUtil abilities = new FtpUtil("ABILITY_PATH");
        for (int i = 0; i < 2; i++) { // the second confirm archives the first jar into his
            // The pre-upload echoes the stored file name, and the confirm must return code 1
            // before the jar is expected in the jarabi directory.
            assertEquals("jarabi-1.0.jar", uploadJson("preAbilityJarUpload", "jarabi-1.0.jar", jar).getString("FILE_NAME"));
            assertEquals("1", callJson(AbilityAction.class, "abilityJarUploadConfirm", "FILE_NAME", "jarabi-1.0.jar")
                    .getString("RESULT_CODE"));
            abilities.changePath("jarabi"); // live from the first upload of a new code on
            assertTrue(Arrays.asList(abilities.list()).contains("jarabi-1.0.jar"));
        }
        // Two confirms of the same name must leave exactly one older copy in jarabi/his.
        abilities.changePath("jarabi/his");
        assertEquals(1, abilities.list().length);

        // This upload's response is not checked; it only puts jarabi-1.0.jar on the layer 1
        // waiting list beside othersdk.jar, which is listed with code 'other' and type SDK.
        upload(AbilityAction.class, "abilityJarUpload", "jarabi-1.0.jar", jar, "EXTENTION_LAYER", "1");
        assertEquals("1", uploadJson("abilityJarUpload", "othersdk.jar", jar, "EXTENTION_LAYER", "1").getString("RESULT_CODE"));
        assertEquals("[jarabi-1.0.jar:jarabi:ABI, othersdk.jar:other:SDK]", waiting().toString());
        // Removing othersdk.jar leaves only the ability jar, and getCollectDir then reports it as
        // the single file of ABILITY_PATH.
        assertEquals("1", callJson(AbilityAction.class, "removeWaitForCollRecords", "FILE_NAME", "othersdk.jar").getString("RESULT_CODE"));
        assertEquals("[jarabi-1.0.jar:jarabi:ABI]", waiting().toString());
        JSONObject dir = callJson(AbilityAction.class, "getCollectDir", "ftpCode", "ABILITY_PATH").getJSONArray("DATAS").getJSONObject(0);
        assertEquals("[\"jarabi-1.0.jar\"]", dir.getJSONArray("FILES").toJSONString());
        // After collcetAbility the ability is read back by code JAR_ABI to check its name and the
        // order of its two activities.
        assertEquals("1", callJson(AbilityAction.class, "collcetAbility", "ftpCode", "ABILITY_PATH", "fileNames", "jarabi-1.0.jar")
                .getString("RESULT_CODE"));
        Ability ability = (Ability) RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbilityByCode/JAR_ABI", null, Ability.class);
        assertEquals("jar ability", ability.getName());
        assertEquals(2, ability.getActivityList().size());
        assertEquals("second", ability.getActivityList().get(1).getName());
        // Once collected, the file is gone from both the collect directory and the waiting list.
        assertEquals("[]", callJson(AbilityAction.class, "getCollectDir", "ftpCode", "ABILITY_PATH").getJSONArray("DATAS")
                .getJSONObject(0).getJSONArray("FILES").toJSONString());
        assertEquals("[]", waiting().toString()); // collected: no longer waiting

        // A newer version under the same ability code is collected on top of the existing ability.
        upload(AbilityAction.class, "abilityJarUpload", "jarabi-1.1.jar", jar(JarAbilityNext.class), "EXTENTION_LAYER", "1");
        assertEquals("1", callJson(AbilityAction.class, "collcetAbility", "ftpCode", "ABILITY_PATH", "fileNames", "jarabi-1.1.jar")
                .getString("RESULT_CODE"));
        ability = (Ability) RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbilityByCode/JAR_ABI", null, Ability.class);
        assertEquals(3, ability.getActivityList().size()); // the new version's new activity is added
    }

    /** The uploads of layer 1 waiting for collection, as file name:ability code:file type, sorted by name. */
    private static List<String> waiting() throws Exception {
        // Sorting makes the result independent of the query's row order, so whole lists compare as
        // strings, e.g. [jarabi-1.0.jar:jarabi:ABI, othersdk.jar:other:SDK].
        List<String> names = new java.util.ArrayList<>();
        for (Object o : callJson(AbilityAction.class, "waitForCollectListQry", "EXTENTION_LAYER", "1").getJSONArray("DATAS")) {
            JSONObject r = (JSONObject) o;
            names.add(r.getString("FILE_NAME") + ":" + r.getString("ABILITY_CODE") + ":" + r.getString("FILE_TYPE"));
        }
        java.util.Collections.sort(names);
        return names;
    }

    @Test
    public void domainJarIsUploadedConfirmedCollectedAndExported() throws Exception {
        byte[] jar = jar(JarDomainService.class);
        for (int i = 0; i < 2; i++) { // the second confirm archives the first jar into his
            // Unlike the ability pre-upload, the domain pre-upload returns the name with a
            // trailing comma, and the confirm takes the same comma-ended list.
            assertEquals("jardom.jar,", uploadJson("predomainJarUpload", "jardom.jar", jar).getString("FILE_NAME"));
            assertEquals("1", callJson(AbilityAction.class, "domainJarUploadConfirm", "FILE_NAME", "jardom.jar,").getString("RESULT_CODE"));
        }
        // Two confirms leave one archived copy in jardom/his, and the catalogue lists jardom.jar
        // under fileName.
        FtpUtil domains = new FtpUtil("DOMAIN_PATH");
        domains.changePath("jardom/his");
        assertEquals(1, domains.list().length);
        assertTrue(call(AbilityAction.class, "getdomainCatalog").contains("\"fileName\":\"jardom.jar\""));

        // The whole response is used as the assertion message, so a refusal shows its reason; the
        // counts come from JarDomainService: one service, two extensions.
        JSONObject collected = callJson(AbilityAction.class, "collectdomain", "fileNames", "jardom.jar", "path", "");
        assertEquals(collected.toString(), "1", collected.getString("RESULT_CODE"));
        assertEquals(1, collected.getJSONArray("DATAS").getJSONObject(0).getIntValue("domainServiceCount"));
        assertEquals(2, collected.getJSONArray("DATAS").getJSONObject(0).getIntValue("extCount"));
        // The domain is found by the code jardom, the jar's name without .jar.
        Map<String, Object> code = new HashMap<>();
        code.put("code", "jardom");
        Domain domain = (Domain) RestTemplateClient.getOne(BmgControllerEnum.domain, "findByCodeOfDomain", code, Domain.class);
        assertEquals("JAR_SVC", domain.getDomainServiceList().get(0).getCode());
        // The extension ids are kept so that a second upload, confirm and collection of the same
        // jar can be checked to reuse the same extension rows in the same order.
        String ids = extensionIds(domain);
        uploadJson("predomainJarUpload", "jardom.jar", jar);
        callJson(AbilityAction.class, "domainJarUploadConfirm", "FILE_NAME", "jardom.jar,");
        assertEquals("1", callJson(AbilityAction.class, "collectdomain", "fileNames", "jardom.jar", "path", "").getString("RESULT_CODE"));
        domain = (Domain) RestTemplateClient.getOne(BmgControllerEnum.domain, "findByCodeOfDomain", code, Domain.class);
        assertEquals(ids, extensionIds(domain)); // collected again, the service keeps its extensions

        // Each export writes a zip named after FILE_NAME, which exported() opens; both the
        // JAR_EXT1 code and JAR_EXT2's text must appear quoted in the SQL.
        assertEquals("1", callJson(AbilityAction.class, "exportDomain", "FILE_NAME", "one", "DOMAIN_ID", "" + domain.getDomainId())
                .getString("RESULT_CODE"));
        String one = exported("one");
        assertTrue(one, one.contains("'JAR_EXT1'") && one.contains("'hello'")); // each kind of extension with its own columns
        assertEquals("1", callJson(AbilityAction.class, "exportManyDomain", "FILE_NAME", "many", "DOMAIN_IDS", "" + domain.getDomainId())
                .getString("RESULT_CODE"));
        assertTrue(exported("many").contains("'jardom'"));
        // Without DOMAIN_IDS the many-domain export returns code 0.
        assertEquals("0", callJson(AbilityAction.class, "exportManyDomain", "FILE_NAME", "none").getString("RESULT_CODE"));
    }

    @Test
    public void aServiceWithoutExtensionsIsExportedWithItsTag() throws Exception {
        // A domain with one service and no extensions is saved directly, then a two-level catalog
        // EXP_ROOT over EXP_TAG, and the service is tagged with the child id given in brackets.
        String domainId = RestTemplateClient.mod(BmgControllerEnum.domain, "saveDomain",
                Map.of("code", "EXP_DOM", "domainServiceList", List.of(Map.of("code", "EXP_BARE", "name", "bare"))));
        Domain domain = (Domain) RestTemplateClient.getOne(BmgControllerEnum.domain, "findDomain/" + domainId, null, Domain.class);
        String root = RestTemplateClient.mod(BmgControllerEnum.serviceCatalog, "saveServiceCatalog", Map.of("code", "EXP_ROOT", "name", "r"));
        String tag = RestTemplateClient.mod(BmgControllerEnum.serviceCatalog, "saveServiceCatalog",
                Map.of("code", "EXP_TAG", "name", "t", "parentCatalogId", root));
        assertEquals("1", callJson(AbilityAction.class, "saveTag", "domainServiceId", "" + domain.getDomainServiceList().get(0).getDomainServiceId(),
                "serviceCatalogId", "[" + tag + "]").getString("RESULT_CODE"));
        // Even with no extension rows, the exported SQL must carry the service's tag code.
        callJson(AbilityAction.class, "exportManyDomain", "FILE_NAME", "bare", "DOMAIN_IDS", domainId);
        assertTrue(exported("bare").contains("'EXP_TAG'"));
    }

    /**
     * Space-separated ids of the first service's extensions in list order, e.g. "11 12 " for two
     * extensions, so comparing strings also checks the order.
     */
    private static String extensionIds(Domain domain) {
        StringBuilder ids = new StringBuilder();
        domain.getDomainServiceList().get(0).getExtensionList().forEach(e -> ids.append(e.getExtensionId()).append(' '));
        return ids.toString();
    }

    @Test
    public void bizIdentifiersAreExported() throws Exception {
        BizIdentifier biz = new BizIdentifier();
        biz.setCode("EXP_BIZ");
        biz.setName("exported");
        // The identifier is saved through the metadata client; its returned id is the BIZ_IDS sent
        // to the export.
        String id = RestTemplateClient.mod(BmgControllerEnum.bizIdentifier, "saveBizIdentifier", biz);
        assertEquals("1", callJson(AbilityAction.class, "exportManyBizIdentifier", "FILE_NAME", "biz", "BIZ_IDS", id)
                .getString("RESULT_CODE"));
        assertTrue(exported("biz").contains("'EXP_BIZ'"));
    }

    /** The SQL files of export {@code name} of today, one after the other. */
    private static String exported(String name) throws Exception {
        // The path is bp.sql.export.path plus dir_sql_download/, then the name, a dash and today's
        // date as yyyyMMdd with .zip, so an export is only found on the day it was made.
        File zip = new File(System.getProperty("bp.sql.export.path"), "dir_sql_download/" + name + "-"
                + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".zip");
        StringBuilder sql = new StringBuilder();
        try (ZipFile file = new ZipFile(zip)) {
            // Every entry is appended as UTF-8 text in the zip's order, so callers only test with
            // contains().
            for (ZipEntry entry : java.util.Collections.list(file.entries())) {
                sql.append(new String(file.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return sql.toString();
    }

    @Test
    public void imagesAreStoredUnderAStampedName() throws Exception {
        // The stored name must be the base name, 14 digits, then .png; only the part after the
        // last slash of templateDiagram is checked, and with no slash lastIndexOf gives -1, so the
        // whole string is checked.
        String diagram = uploadJson("imagesUpload", "logo.png", new byte[] { 1, 2, 3 }).getString("templateDiagram");
        String name = diagram.substring(diagram.lastIndexOf('/') + 1);
        assertTrue(diagram, name.matches("logo\\d{14}\\.png"));
        FtpUtil images = new FtpUtil("TEMPLATE_IMAGES");
        assertTrue(Arrays.asList(images.list()).contains(name));
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        // The three bytes downloaded from the TEMPLATE_IMAGES directory must equal the uploaded
        // ones.
        images.downloads(name, "", content);
        assertArrayEquals(new byte[] { 1, 2, 3 }, content.toByteArray());
    }

    @Test
    public void uploadsAreRefused() throws Exception {
        byte[] jar = jar(JarAbility.class);
        // A call with no multipart body is refused with an error mentioning "not multipart".
        assertRefused(() -> call(AbilityAction.class, "preAbilityJarUpload"), "not multipart");
        // A name not ending in .jar gets the action's refusal message, which is written in the
        // application's own language.
        assertEquals("请上传jar包", uploadJson("preAbilityJarUpload", "notes.txt", jar).getString("RESULT_MSG"));
        // With PACKAGE_TYPE 1, names such as orderLib.jar and neworderSDK.jar are refused with
        // code 0.
        assertEquals("0", uploadJson("preAbilityJarUpload", "orderLib.jar", jar, "PACKAGE_TYPE", "1").getString("RESULT_CODE"));
        assertEquals("0", uploadJson("preAbilityJarUpload", "neworderSDK.jar", jar, "PACKAGE_TYPE", "1").getString("RESULT_CODE"));
        assertEquals("0", uploadJson("preAbilityJarUpload", "...jar", jar).getString("RESULT_CODE"));
        // Names holding a slash or a "..", even as the second item of a comma list, are refused at
        // confirm.
        assertEquals("0", callJson(AbilityAction.class, "abilityJarUploadConfirm", "FILE_NAME", "a/b.jar").getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "domainJarUploadConfirm", "FILE_NAME", "ok.jar,../x.jar").getString("RESULT_CODE"));
        assertRefused(() -> upload(AbilityAction.class, "predomainJarUpload", "...jar", jar), "Invalid file name");
        // An unknown FTP code fails with an error naming it, while a missing ftpCode returns code
        // 0.
        assertRefused(() -> call(AbilityAction.class, "getCollectDir", "ftpCode", "NO_SUCH_PATH"), "NO_SUCH_PATH");
        assertEquals("0", callJson(AbilityAction.class, "getCollectDir").getString("RESULT_CODE"));
        // Collecting a file that is not there returns a message naming that file.
        assertTrue(callJson(AbilityAction.class, "collcetAbility", "ftpCode", "ABILITY_PATH", "fileNames", "missing.jar")
                .getString("RESULT_MSG").contains("missing.jar"));
        assertEquals("0", callJson(AbilityAction.class, "collectdomain", "fileNames", "../x.jar").getString("RESULT_CODE"));
    }
}
