package com.lanmerio.medievalrpmod.items;

// Outil de frappe des pièces : outil de craft, comme le marteau apprêteur
public class OutilFrappeItem extends MarteauAppreteurItem {

    public OutilFrappeItem(Properties properties) {
        super(properties);
    }
}
