/*
 * Two note helpers. One deletes a note's image files from the app's daily_memo folder. The other
 * handles fonts: getFontList reads the bundled raw font JSON into FontData objects, and
 * markSelectedFont flags which of them is selected and wraps each one as a list item for display.
 */
package com.meldatro.apps.onepagenote.manager;

import android.content.Context;
import android.content.res.Resources;

import com.meldatro.apps.onepagenote.R;
import com.meldatro.apps.onepagenote.data.FontData;
import com.fasterxml.jackson.core.type.TypeReference;

import common.utils.CommonUtils;
import common.utils.JsonManager;

import logging.Blog;

import recycler.ItemFactory;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import model.NoteData;

public final class NotepadManager {

    public static final NotepadManager INSTANCE = new NotepadManager();

    /**
     * For each image name in the note, builds <filesDir>/daily_memo/<name> and deletes that file
     * if it exists. A missing file or a failed delete is only logged, and the loop goes on to the
     * next name.
     */
    public final void deleteNoteImageFiles(Context context, NoteData noteData) {

        Blog.log("deleteNoteImageFile");
        ArrayList imageList = noteData != null ? noteData.getImages() : null;
        Integer imageCount = imageList != null ? imageList.size() : null;
        // A null noteData or a null image list makes imageCount null, so this check throws a
        // NullPointerException before any file is touched.
        Intrinsics.checkNotNull(imageCount);
        Blog.log("imageCount : " + imageCount);
        for (int i = 0; i < imageCount; i++) {
            Object item = imageList.get(i);
            Intrinsics.checkNotNullExpressionValue(item, "get(...)");
            String imageName = (String) item;
            // With a null context, filePath is null and the next line throws a
            // NullPointerException.
            File filePath = context != null ? context.getFilesDir() : null;
            StringBuffer path = new StringBuffer(filePath.getAbsolutePath());
            path.append("/daily_memo/");
            path.append(imageName);
            Blog.log(path.toString());
            String pathString = path.toString();
            File deleteFile = new File(pathString);
            if (deleteFile.exists()) {
                Blog.log("exists true");
                if (deleteFile.delete()) {
                    Blog.log("delete complete");
                } else {
                    Blog.log("delete fail");
                }
            } else {
                Blog.log("exists false");
            }
        }

    }

    /**
     * With a null context, the freshly created empty list is returned. Otherwise the raw font
     * resource is read and parsed into a list of FontData.
     */
    public final ArrayList getFontList(Context context) {
        ArrayList fontList = new ArrayList();
        if (context != null) {
            Resources resources = context.getResources();
            // From here on, the result is null if no JsonManager instance exists, instead of an
            // empty list.
            fontList = null;
            InputStream customFontJson = resources != null ? resources.openRawResource(R.raw.font) : null;
            Intrinsics.checkNotNull(customFontJson);
            String jsonString = CommonUtils.INSTANCE.readStream(customFontJson);
            JsonManager jsonManager = JsonManager.Companion.getInstance();
            if (jsonManager != null) {
                return (ArrayList) jsonManager.fromJson(jsonString, new TypeReference<ArrayList<FontData>>() {
                });
            }
        }
        return fontList;
    }

    /**
     * Clears returnList and then refills it with one item per font, in fontList order, so a list
     * the caller reuses never builds up old entries. The name match is case-sensitive. For
     * example, fonts "A", "B", "C" with selectFontName "B" get select values 0, 1, 0.
     */
    public final List markSelectedFont(List returnList, List fontList, String selectFontName) {

        Intrinsics.checkNotNullParameter(returnList, "returnList");
        Intrinsics.checkNotNullParameter(selectFontName, "selectFontName");

        returnList.clear();

        Integer fontListCount = fontList != null ? fontList.size() : null;
        // A null fontList throws here. An empty fontList returns returnList empty.
        Intrinsics.checkNotNull(fontListCount);
        for (int i = 0; i < fontListCount; i++) {
            FontData fontData = (FontData) fontList.get(i);
            if (StringsKt.equals(fontData != null ?
                            fontData.getName()
                            : null,
                    selectFontName,
                    false)) {
                if (fontData != null) {
                    fontData.setSelect(1);
                }
            } else {
                if (fontData != null) {
                    fontData.setSelect(0);
                }
            }
            // Null entries in fontList are still wrapped and added, so returnList always has the
            // same size as fontList.
            returnList.add(ItemFactory.Builder.item.create(fontData, 3));
        }

        return returnList;
    }

}
