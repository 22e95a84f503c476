package v5;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/** Stand-in for the renamed DNS-SD client's browse source: browses the type on subscribe. */
public final class f_2 implements FlowableOnSubscribe<a_2> {

    private final j_2 dnssd;
    private final String regType;

    public f_2(j_2 dnssd, String regType) {
        this.dnssd = dnssd;
        this.regType = regType;
    }

    @Override
    public void subscribe(FlowableEmitter<a_2> emitter) {
        dnssd.browse(regType, emitter);
    }
}
