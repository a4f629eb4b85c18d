package com.huawei.hiresearch.bridge.provider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.huawei.hiresearch.bridge.rest.SessionStore;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchAttachmentField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.store.PlatformStore;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;

/**
 * Stand-in for the HiResearch SDK's data upload: each record is kept as JSON in
 * users/HEALTHCODE/metadata/NAME_vVERSION.json under its unique id (a new one if it has none),
 * fields named as their HiResearchField says; the file of a HiResearchAttachmentField is copied to
 * users/HEALTHCODE/attachments/ and the record holds the copy's path. The health code argument
 * names the participant; null means the signed-in one.
 */
public class BridgeDataProvider {
    private final String projectCode;

    public BridgeDataProvider(String projectCode) {
        this.projectCode = projectCode;
    }

    public Observable<DataUploadResultResp> upload(List<? extends HiResearchBaseMetadata> list, String healthCode) {
        return Observable.fromCallable(() -> keep(list, healthCode, false));
    }

    public Observable<DataUploadResultResp> upload(HiResearchBaseMetadata metadata, String healthCode) {
        return upload(Collections.singletonList(metadata), healthCode);
    }

    /** With attachmentRequired, a record whose attachment file is missing is refused. */
    public Observable<DataUploadResultResp> uploadWithAttachment(HiResearchBaseMetadata metadata, String healthCode,
                                                                 boolean attachmentRequired) {
        return Observable.fromCallable(() -> keep(Collections.singletonList(metadata), healthCode, attachmentRequired));
    }

    private DataUploadResultResp keep(List<? extends HiResearchBaseMetadata> list, String healthCode,
                                      boolean attachmentRequired) throws Exception {
        UserSessionInfo session = SessionStore.valid(projectCode);
        if (session == null) {
            return new DataUploadResultResp(401, HttpMessageResponse.SESSION_INVALID, "session not valid", false);
        }
        String user = healthCode != null ? healthCode : session.getHealthCode();
        List<String> names = new ArrayList<>();
        List<JsonObject> records = new ArrayList<>();
        for (HiResearchBaseMetadata metadata : list) {
            String id = metadata.getUniqueid() != null ? metadata.getUniqueid() : UUID.randomUUID().toString();
            JsonObject record = PlatformStore.GSON.toJsonTree(metadata).getAsJsonObject();
            record.addProperty("uniqueid", id);
            for (Class<?> type = metadata.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    JsonElement value = record.remove(field.getName());
                    HiResearchAttachmentField attachment = field.getAnnotation(HiResearchAttachmentField.class);
                    if (attachment == null) {
                        HiResearchField named = field.getAnnotation(HiResearchField.class);
                        if (value != null) {
                            record.add(named != null ? named.name() : field.getName(), value);
                        }
                        continue;
                    }
                    File file = value == null ? null : new File(value.getAsString());
                    if (file != null && file.isFile()) {
                        File copy = PlatformStore.file(projectCode, "users", user, "attachments",
                                id + "-" + attachment.name() + "-" + file.getName());
                        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        record.addProperty(attachment.name(), copy.getPath());
                    } else if (attachmentRequired) {
                        return new DataUploadResultResp(400, "400", "attachment " + attachment.name() + " not found", false);
                    }
                }
            }
            names.add(name(metadata.getClass()));
            records.add(record);
        }
        synchronized (PlatformStore.class) {
            for (int i = 0; i < records.size(); i++) {
                File file = PlatformStore.file(projectCode, "users", user, "metadata", names.get(i) + ".json");
                JsonObject kept = PlatformStore.readObject(file);
                kept.add(records.get(i).get("uniqueid").getAsString(), records.get(i));
                PlatformStore.write(file, kept);
            }
        }
        return new DataUploadResultResp(200, "0", "success", true);
    }

    /** NAME_vVERSION of the type's HiResearchMetadata, else the class name. */
    public static String name(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            HiResearchMetadata meta = c.getAnnotation(HiResearchMetadata.class);
            if (meta != null) {
                return meta.name() + "_v" + meta.version();
            }
        }
        return type.getSimpleName();
    }
}
