/*
 * Handles two LiveData results for the aide screen, chosen by the type code. Type 0 takes search
 * results, marks those that also appear in the fragment's favourites list (searchList), and hands
 * them to searchAdapter. Any other type takes a created chat and opens ChatActivity for it.
 */
package app.article;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.model.AideResponse;
import com.normeren.qswrite.mvvm.model.CreateChatResponse;
import com.normeren.qswrite.mvvm.view.activity.ChatActivity;

import java.util.Iterator;
import java.util.List;

public final class ChatCreateObserver implements Observer {
    public final int type;

    public ChatCreateObserver(AideFragment aideFragment, int type) {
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
                List<AideResponse> list = (List<AideResponse>) obj;
                // A null or empty result leaves searchAdapter showing its previous list.
                if (list != null && list.size() > 0) {
                    // Mark results that are among the favourites
                    if (aideFragment.searchList != null && aideFragment.searchList.size() > 0) {
                        Iterator it = aideFragment.searchList.iterator();
                        // All flags are cleared first; then each favourite marks itself and any
                        // result with the same smartid. Example: with favourite A and results A
                        // and B, the results end as liked and not liked. Without favourites, the
                        // flags are left as received.
                        for (AideResponse result : list) {
                            result.setLike(false);
                        }
                        while (it.hasNext()) {
                            AideResponse aideResponse = (AideResponse) it.next();
                            aideResponse.setLike(true);
                            Iterator it2 = list.iterator();
                            while (it2.hasNext()) {
                                AideResponse aideResponse2 = (AideResponse) it2.next();
                                if (aideResponse2.getSmartid().equals(aideResponse.getSmartid())) {
                                    aideResponse2.setLike(true);
                                }
                            }
                        }
                    }
                    aideFragment.searchAdapter.setNewInstance(list);
                    break;
                }
                break;
            default:
                CreateChatResponse createChatResponse = (CreateChatResponse) obj;
                if (createChatResponse != null) {
                    String chatid = createChatResponse.getChatid();
                    String oppositeid = createChatResponse.getOppositeid();
                    String ainickname = createChatResponse.getAinickname();
                    // The keys chatId, oppositeId and nikeName are passed exactly as written; a
                    // null response opens nothing.
                    Bundle bundle = new Bundle();
                    bundle.putString("chatId", chatid);
                    bundle.putString("oppositeId", oppositeid);
                    bundle.putString("nikeName", ainickname);
                    aideFragment.launchActivityWithBundle(ChatActivity.class, bundle);
                    break;
                }
                break;
        }
    }
}
