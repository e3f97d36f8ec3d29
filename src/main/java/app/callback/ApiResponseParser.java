package app.callback;

import android.content.Context;

import com.normeren.qswrite.mvvm.model.event.CouponStatusEvent;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;

import app.api.ApiRepository;
import app.util.DurationCountdownTimer;

import okhttp3.ResponseBody;

/**
 * One object serves several callback interfaces. Only apply depends on kind; every other method
 * behaves the same for all kinds.
 */
public final class ApiResponseParser implements AuthUIControlClickListener, DurationCountdownTimer.OnTimerFinishListener, h8.b_2, e2.e_2, e2.k_2, h8.c_2 {

    public final int kind;

    public ApiResponseParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onTimerFinish() {
        // This timeout event is posted whatever kind the instance was built with.
        ea.b_2.b().f(new CouponStatusEvent("timeout"));
    }

    @Override
    public final void accept(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }

    @Override
    public final Object apply(Object responseBody) {
        // Kinds 5 to 26 each pick their own parser. Any other kind, including 0 to 4 and anything
        // above 26, uses parseOtherKinds.
        switch(kind) {
            case 5: {
                return ApiRepository.parseKind5((ResponseBody) responseBody);
            }
            case 6: {
                return ApiRepository.parseKind6((ResponseBody) responseBody);
            }
            case 7: {
                return ApiRepository.parseKind7((ResponseBody) responseBody);
            }
            case 8: {
                return ApiRepository.parseKind8((ResponseBody) responseBody);
            }
            case 9: {
                return ApiRepository.parseKind9((ResponseBody) responseBody);
            }
            case 10: {
                return ApiRepository.parseKind10((ResponseBody) responseBody);
            }
            case 11: {
                return ApiRepository.parseKind11((ResponseBody) responseBody);
            }
            case 12: {
                return ApiRepository.parseKind12((ResponseBody) responseBody);
            }
            case 13: {
                return ApiRepository.parseKind13((ResponseBody) responseBody);
            }
            case 14: {
                return ApiRepository.parseKind14((ResponseBody) responseBody);
            }
            case 15: {
                return ApiRepository.parseKind15((ResponseBody) responseBody);
            }
            case 16: {
                return ApiRepository.parseKind16((ResponseBody) responseBody);
            }
            case 17: {
                return ApiRepository.parseKind17((ResponseBody) responseBody);
            }
            case 18: {
                return ApiRepository.parseKind18((ResponseBody) responseBody);
            }
            case 19: {
                return ApiRepository.parseKind19((ResponseBody) responseBody);
            }
            case 20: {
                return ApiRepository.parseKind20((ResponseBody) responseBody);
            }
            // Used by the random-text request in AideClickListener.
            case 21: {
                return ApiRepository.parseRandomText((ResponseBody) responseBody);
            }
            case 22: {
                return ApiRepository.parseKind22((ResponseBody) responseBody);
            }
            case 23: {
                return ApiRepository.parseKind23((ResponseBody) responseBody);
            }
            case 24: {
                return ApiRepository.parseKind24((ResponseBody) responseBody);
            }
            case 25: {
                return ApiRepository.parseKind25((ResponseBody) responseBody);
            }
            case 26: {
                return ApiRepository.parseKind26((ResponseBody) responseBody);
            }
            default: {
                return ApiRepository.parseOtherKinds((ResponseBody) responseBody);
            }
        }
    }

    @Override
    public final void b(e2.j_2 stateEvent) {
        // The string is discarded, so this has no effect beyond calling toString.
        stateEvent.toString();
    }

    @Override
    public final void c(e2.d_2 sessionEvent) {
        // Same as above: the result is discarded.
        sessionEvent.toString();
    }

    @Override
    public final void onClick(String string, Context context1, String string2) {
        // Auth UI clicks need no handling
    }

}
