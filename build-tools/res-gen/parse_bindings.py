#!/usr/bin/env python3
"""Reads the binding classes (app/databinding and the other binding packages) and the app's
DataBinderMapperImpl, and writes what each layout must hold to target/res-gen/bindings.json:
per binding class its base, fields, slot count, slot types, ids (sViewsWithIds) and includes;
per layout the concrete binding class the mapper builds for it."""
import json, os, re, sys

SRC = sys.argv[1] if len(sys.argv) > 1 else "src/main/java"
OUT = sys.argv[2] if len(sys.argv) > 2 else "target/res-gen/bindings.json"
BINDING_DIRS = ["app/databinding", "databinding", "bindings", "com/torronex/lifi_home/databinding"]


def strip_comments(s):
    s = re.sub(r"/\*.*?\*/", " ", s, flags=re.S)
    s = re.sub(r"//[^\n]*", "", s)
    return s


def balanced(s, i):
    """s[i] == '(' -> index after the matching ')'"""
    depth = 0
    for j in range(i, len(s)):
        if s[j] == "(":
            depth += 1
        elif s[j] == ")":
            depth -= 1
            if depth == 0:
                return j + 1
    return len(s)


def split_args(a):
    out, depth, cur = [], 0, ""
    for ch in a:
        if ch in "(<[{":
            depth += 1
        elif ch in ")>]}":
            depth -= 1
        if ch == "," and depth == 0:
            out.append(cur.strip())
            cur = ""
        else:
            cur += ch
    if cur.strip():
        out.append(cur.strip())
    return out


def qualify(t, imports, pkg):
    t = t.strip()
    t = re.sub(r"@\w+\s*", "", t).strip()
    if "." in t:
        return t
    if t in imports:
        return imports[t]
    if t in ("View", "ViewGroup", "TextView", "ImageView", "Button", "EditText", "LinearLayout",
             "FrameLayout", "RelativeLayout", "ScrollView", "ProgressBar", "SeekBar", "Switch",
             "CheckBox", "RadioButton", "RadioGroup", "Spinner", "ImageButton", "WebView",
             "HorizontalScrollView", "GridLayout", "TableLayout", "Space", "ListView", "GridView",
             "ViewFlipper", "ToggleButton", "NumberPicker", "TimePicker", "DatePicker", "ViewStub",
             "CompoundButton", "AutoCompleteTextView", "CheckedTextView", "VideoView"):
        return ("android.webkit." if t == "WebView" else "android.view." if t in ("View", "ViewGroup", "ViewStub") else "android.widget.") + t
    return pkg + "." + t if pkg else t


def parse(path, rel):
    raw = open(path, encoding="utf-8").read()
    s = strip_comments(raw)
    pkg = (re.search(r"^\s*package\s+([\w.]+)\s*;", s, re.M) or [None, ""])[1]
    imports = {m.group(1).split(".")[-1]: m.group(1) for m in re.finditer(r"^\s*import\s+([\w.]+)\s*;", s, re.M)}
    m = re.search(r"\b(public\s+)?(abstract\s+)?class\s+(\w+)\s*(?:<[^>]*>)?\s*(?:extends\s+([\w.]+))?", s)
    if not m:
        return None
    name, abstract, base = m.group(3), bool(m.group(2)), m.group(4)
    info = {"file": rel, "package": pkg, "name": name, "abstract": abstract, "base": base,
            "baseFqn": qualify(base, imports, pkg) if base else None}
    # public fields
    fields = []
    for fm in re.finditer(r"public\s+final\s+([\w.<>\[\]]+)\s+(\w+)\s*;", s):
        fields.append({"type": qualify(fm.group(1), imports, pkg), "name": fm.group(2)})
    info["fields"] = fields
    # constructors: params
    ctors = []
    for cm in re.finditer(r"(?:public|protected|private)?\s*" + re.escape(name) + r"\s*\(", s):
        st = cm.end() - 1
        en = balanced(s, st)
        params = split_args(s[st + 1:en - 1])
        body_start = s.find("{", en)
        # body
        depth, j = 0, body_start
        while j < len(s):
            if s[j] == "{":
                depth += 1
            elif s[j] == "}":
                depth -= 1
                if depth == 0:
                    break
            j += 1
        body = s[body_start:j + 1]
        if s[en:body_start].strip() not in ("",) and not s[en:body_start].strip().startswith("throws"):
            continue
        ctors.append({"params": params, "body": body})
    info["ctors"] = []
    slots = {}
    count = None
    super_args = None
    for c in ctors:
        ptypes = []
        for p in c["params"]:
            p = re.sub(r"@\w+\s*", "", p).strip()
            parts = p.rsplit(None, 1)
            if len(parts) == 2:
                ptypes.append((qualify(parts[0], imports, pkg), parts[1]))
        arr = [n for t, n in ptypes if t.endswith("Object[]")]
        body = c["body"]
        mm = re.search(r"(?:mapBindings|\bu)\s*\(\s*\w+\s*,\s*\w+\s*,\s*(\d+)\s*,", body)
        if mm:
            count = int(mm.group(1))
        if arr:
            a = arr[0]
            for km in re.finditer(r"\(\s*([\w.]+)\s*\)\s*" + re.escape(a) + r"\s*\[\s*(\d+)\s*\]", body):
                slots.setdefault(int(km.group(2)), qualify(km.group(1), imports, pkg))
            sm = re.search(r"\bsuper\s*\(", body)
            if sm:
                st = sm.end() - 1
                super_args = split_args(body[st + 1:balanced(body, st) - 1])
        info["ctors"].append({"params": ptypes})
    info["count"] = count
    info["slots"] = {str(k): v for k, v in sorted(slots.items())}
    info["superArgs"] = super_args
    # ids
    ids = {}
    for im in re.finditer(r"\.put\(\s*(?:com\.torronex\.lifi_home\.)?R\.(?:id|ViewIds)\.(\w+)\s*,\s*(\d+)\s*\)", s):
        ids[im.group(1)] = int(im.group(2))
    info["ids"] = ids
    incs = []
    for im in re.finditer(r"setIncludes\s*\(", s):
        st = im.end() - 1
        args = split_args(s[st + 1:balanced(s, st) - 1])
        parent = int(args[0])
        names = re.findall(r'"(\w+)"', args[1])
        idx = [int(x) for x in re.findall(r"\d+", args[2])]
        lays = re.findall(r"R\.layout\.(\w+)", args[3])
        for n, i, l in zip(names, idx, lays):
            incs.append({"parent": parent, "name": n, "slot": i, "layout": l})
    info["includes"] = incs
    info["layouts"] = sorted(set(re.findall(r"R\.layout\.(\w+)", s)))
    # setters of variables (setVariable / setXxx with BR)
    info["br"] = sorted(set(re.findall(r"\bBR\.(\w+)", s)))
    return info


def main():
    classes = {}
    for d in BINDING_DIRS:
        base = os.path.join(SRC, d)
        if not os.path.isdir(base):
            continue
        for f in sorted(os.listdir(base)):
            if f.endswith(".java"):
                i = parse(os.path.join(base, f), os.path.join(d, f))
                if i:
                    key = i["package"] + "." + i["name"]
                    if key in classes:
                        key += "@" + f
                    classes[key] = i
    mapper = open(os.path.join(SRC, "com/torronex/app/DataBinderMapperImpl.java")).read()
    imports = {m.group(1).split(".")[-1]: m.group(1) for m in re.finditer(r"^\s*import\s+([\w.]+)\s*;", mapper, re.M)}
    layouts = {}
    for m in re.finditer(r'"layout/(\w+)_0"\.equals\(tagObj\)\)\s*\{\s*(?://[^\n]*\s*)*return new (\w+)\(', mapper):
        layouts[m.group(1)] = imports.get(m.group(2), "app.databinding." + m.group(2))
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    json.dump({"classes": classes, "layouts": layouts}, open(OUT, "w"), indent=1)
    print(len(classes), "classes,", len(layouts), "mapped layouts")


if __name__ == "__main__":
    main()
