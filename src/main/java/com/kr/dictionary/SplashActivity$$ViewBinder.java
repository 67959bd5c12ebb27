/*
 * Finds the two required language buttons in the source view hierarchy, casts them and assigns
 * them to the target activity's fields; unbind sets both fields back to null so the activity no
 * longer holds the views.
 */
package com.kr.dictionary;

import butterknife.ButterKnife;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ArabicBtn = finder.castView(finder.findRequiredView(source, R.id.btn_lang_ar, "field 'ArabicBtn'"), R.id.btn_lang_ar, "field 'ArabicBtn'");
        target.EnglishBtn = finder.castView(finder.findRequiredView(source, R.id.btn_lang_en, "field 'EnglishBtn'"), R.id.btn_lang_en, "field 'EnglishBtn'");
    }

    @Override
    public void unbind(T target) {
        target.ArabicBtn = null;
        target.EnglishBtn = null;
    }
}
