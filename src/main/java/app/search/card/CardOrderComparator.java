package app.search.card;

import com.example.search.CardManager;

import java.util.Comparator;

public final class CardOrderComparator implements Comparator {

    public final CardManager manager;

    public CardOrderComparator(CardManager manager) {
        this.manager = manager;
    }

    // Cards whose key is missing from the saved order sort after the ordered ones
    @Override
    public final int compare(Object first, Object second) {
        CardItem lhs = (CardItem) first;
        CardItem rhs = (CardItem) second;
        int lhsIndex = manager.selectedKeys.indexOf(lhs.key);
        int rhsIndex = manager.selectedKeys.indexOf(rhs.key);
        // When either key is missing (-1), the operands swap so the missing card ranks greater;
        // both missing gives 0, keeping them equal.
        return (lhsIndex < 0 || rhsIndex < 0) ? rhsIndex - lhsIndex : lhsIndex - rhsIndex;
    }
}
