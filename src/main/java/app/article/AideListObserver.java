/*
 * Reacts to LiveData emissions for the aide screen, with the branch chosen by the type code fixed
 * at construction. Type 0 rebuilds the category lists from the emitted first-level entries. It
 * flattens their second-level groups into rightList and splits each group's items into searchList
 * or searchResults. It then marks liked items and the selected group, and hands the lists to the
 * left and right adapters. Type 1 shows a toast and requests the list again, and any other type
 * only dismisses the loading toast. All state lives in fields of the AideFragment passed in, which
 * this observer writes directly.
 */
package app.article;

import androidx.lifecycle.Observer;

import app.ui.ToastUtils;

import com.normeren.qswrite.mvvm.model.AideFirstResponse;
import com.normeren.qswrite.mvvm.model.AideResponse;
import com.normeren.qswrite.mvvm.model.AideSecondResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AideListObserver implements Observer {
    public final int type;

    public AideListObserver(AideFragment aideFragment, int type) {
        this.type = type;
        this.fragment = aideFragment;
    }

    public final AideFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        AideFragment aideFragment = this.fragment;
        switch (type) {
            case 0:
                List<AideFirstResponse> list = (List<AideFirstResponse>) obj;
                // Fresh lists are made on every emission, so flattened groups and items from an
                // earlier emission are dropped; firstLevelList, by contrast, is appended to rather
                // than replaced.
                aideFragment.rightList = new ArrayList<>();
                aideFragment.searchList = new ArrayList<>();
                aideFragment.searchResults = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    aideFragment.firstLevelList.addAll(list);
                    for (AideFirstResponse aideFirstResponse : aideFragment.firstLevelList) {
                        aideFragment.rightList.addAll(aideFirstResponse.getList());
                    }
                }
                // With no groups the adapters keep their old content, although the fresh empty
                // lists stay assigned to the fragment.
                if (aideFragment.rightList != null && aideFragment.rightList.size() > 0) {
                    for (AideSecondResponse aideSecondResponse : (ArrayList<AideSecondResponse>) aideFragment.rightList) {
                        // Selection follows secondResponse by catsubname: the matching group is
                        // selected and every other one is cleared. When nothing is selected yet,
                        // the flags are left untouched and the first group is picked further down.
                        AideSecondResponse aideSecondResponse2 = aideFragment.secondResponse;
                        if (aideSecondResponse2 != null) {
                            if (aideSecondResponse2.getCatsubname().equals(aideSecondResponse.getCatsubname())) {
                                aideSecondResponse.setSelected(true);
                            } else {
                                aideSecondResponse.setSelected(false);
                            }
                        }
                        // Favourites go to one list, everything else to the other
                        if ("我的收藏".equals(aideSecondResponse.getCatsubname())) {
                            aideFragment.searchList.addAll(aideSecondResponse.getList());
                        } else {
                            aideFragment.searchResults.addAll(aideSecondResponse.getList());
                        }
                    }
                    if (aideFragment.searchList != null && aideFragment.searchList.size() > 0) {
                        Iterator it = aideFragment.searchList.iterator();
                        // firstPass makes the inner loop clear every general item's like flag
                        // once, during the first favourite, before any match can set it; later
                        // favourites only add likes. Example: favourites with smartids A and C,
                        // and general items A, B and C, end as liked, not liked and liked.
                        boolean firstPass = true;
                        while (it.hasNext()) {
                            AideResponse aideResponse = (AideResponse) it.next();
                            aideResponse.setLike(true);
                            Iterator it2 = aideFragment.searchResults.iterator();
                            while (it2.hasNext()) {
                                AideResponse aideResponse2 = (AideResponse) it2.next();
                                if (firstPass) {
                                    aideResponse2.setLike(false);
                                }
                                if (aideResponse2.getSmartid().equals(aideResponse.getSmartid())) {
                                    aideResponse2.setLike(true);
                                }
                            }
                            firstPass = false;
                        }
                    }
                    // Index 0 exists here because this block only runs when rightList is
                    // non-empty.
                    if (aideFragment.secondResponse == null) {
                        aideFragment.secondResponse = (AideSecondResponse) aideFragment.rightList.get(0);
                        aideFragment.secondResponse.setSelected(true);
                    }
                    aideFragment.leftAdapter.setNewInstance(aideFragment.firstLevelList);
                    aideFragment.rightAdapter.setNewInstance(aideFragment.rightList);
                }
                // When fromCache is set, requestSearch is issued after the lists are shown,
                // including when no groups arrived.
                if (aideFragment.fromCache) {
                    aideFragment.requestSearch();
                    break;
                }
                break;
            case 1:
                // The emitted value is ignored; after the toast the whole list is requested again.
                aideFragment.showToastOnFragment("删除成功");
                aideFragment.requestAideList();
                break;
            default:
                ToastUtils.dismissLoading();
                break;
        }
    }
}
