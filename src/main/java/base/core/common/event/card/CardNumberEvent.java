/*
 * Immutable carrier of one card number, set in the constructor and only read afterwards.
 */
package base.core.common.event.card;

/**
 * Posted on the EventBus for each card the reader reads.
 */
public class CardNumberEvent {
    private final String cardNo;

    public CardNumberEvent(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }
}
