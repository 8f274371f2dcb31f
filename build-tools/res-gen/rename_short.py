#!/usr/bin/env python3
"""One-off: points the binding classes' obfuscated ViewDataBinding/DataBindingUtil/LiveData member
names at the real ones of androidx.databinding 9.0.0, and names invalidateAll as such."""
import re, sys, glob
R = [
    (r"protected void l\(\)", "protected void executeBindings()"),
    (r"public boolean r\(\)", "public boolean hasPendingBindings()"),
    (r"protected boolean v\(", "protected boolean onFieldChange("),
    (r"\bz\(\)", "requestRebind()"),
    (r"(?<![\w.])E\((\w+)\);", r"setRootTag(\1);"),
    (r"(?<![\w.])I\(\)", "invalidateAll()"),
    (r"\b(markAllDirty|markDirty|markDirtyAndRebind|invalidateFlagsOnBind)\(\)", "invalidateAll()"),
    (r"ViewDataBinding\.u\(", "ViewDataBinding.mapBindings("),
    (r"(?<![\w.])u\((\w+), ", r"mapBindings(\1, "),
    (r"(?<![\w.])c\((\d+)\);", r"notifyPropertyChanged(\1);"),
    (r"ViewDataBinding\.j\(", "ViewDataBinding.bind("),
    (r"androidx\.databinding\.f_2\.d\(\)", "androidx.databinding.DataBindingUtil.getDefaultComponent()"),
    (r"DataBindingUtil\.d\(\)", "DataBindingUtil.getDefaultComponent()"),
    (r"androidx\.databinding\.e_2\b", "androidx.databinding.DataBindingComponent"),
    (r"(?<![\w.])e_2\b", "DataBindingComponent"),
    (r"c0\.b_2\.b\(", "androidx.databinding.adapters.TextViewBindingAdapter.setText("),
    (r"androidx\.lifecycle\.a0_2\b", "androidx.lifecycle.MutableLiveData"),
    (r"(?<![\w.])a0_2\b", "MutableLiveData"),
    (r"(\w)\.e\(\);", r"\1.getValue();"),
]
for f in sys.argv[1:]:
    s = open(f, encoding="utf-8").read()
    t = s
    for a, b in R:
        t = re.sub(a, b, t)
    if t != s:
        open(f, "w", encoding="utf-8").write(t)
