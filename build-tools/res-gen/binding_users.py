#!/usr/bin/env python3
"""For every file outside the binding packages that uses a binding class: the layouts it inflates
through data binding, the binding types it names, and the members it reads on binding variables.
Writes target/res-gen/users.json."""
import json, os, re, sys

SRC = sys.argv[1] if len(sys.argv) > 1 else "src/main/java"
OUT = sys.argv[2] if len(sys.argv) > 2 else "target/res-gen/users.json"
BPKG = ("app.databinding.", "databinding.", "bindings.", "com.torronex.lifi_home.databinding.")
BDIRS = ("app/databinding/", "databinding/", "bindings/", "com/torronex/lifi_home/databinding/")


def strip(s):
    s = re.sub(r"/\*.*?\*/", " ", s, flags=re.S)
    return re.sub(r"(?<!:)//[^\n]*", "", s)


res = {}
for root, _, files in os.walk(SRC):
    for f in files:
        if not (f.endswith(".kt") or f.endswith(".java")):
            continue
        p = os.path.join(root, f)
        rel = os.path.relpath(p, SRC)
        if rel.startswith(BDIRS) or rel.endswith("DataBinderMapperImpl.java"):
            continue
        s = strip(open(p, encoding="utf-8").read())
        imps = {}
        for m in re.finditer(r"^\s*import\s+([\w.]+)(?:\s+as\s+(\w+))?", s, re.M):
            fq = m.group(1)
            if fq.startswith(BPKG):
                imps[m.group(2) or fq.split(".")[-1]] = fq
        if not imps and "DataBindingUtil" not in s:
            continue
        types = set(imps)
        # variables typed with a binding type
        vars_ = {}
        for t in types:
            for m in re.finditer(r"\b(?:val|var)\s+(\w+)\s*:\s*" + t + r"\b", s):
                vars_[m.group(1)] = t
            for m in re.finditer(r"\b(\w+)\s*:\s*" + t + r"\??\s*[,)=]", s):
                vars_.setdefault(m.group(1), t)
            for m in re.finditer(r"\b(?:val|var)\s+(\w+)\s*=\s*(?:DataBindingUtil\.inflate|DataBindingUtil\.bind)\s*<\s*" + t + r"\b", s):
                vars_[m.group(1)] = t
            for m in re.finditer(r"\b(?:val|var)\s+(\w+)\s*=\s*" + t + r"\.(?:inflate|bind)\b", s):
                vars_[m.group(1)] = t
            for m in re.finditer(r"\b" + t + r"\s+(\w+)\s*[;=)]", s):
                vars_.setdefault(m.group(1), t)
        used = {}
        for v, t in vars_.items():
            for m in re.finditer(r"\b" + v + r"\s*(?:!!|\?)?\.\s*(\w+)", s):
                used.setdefault(t, set()).add(m.group(1))
        # layouts inflated with data binding, with the variable they go to
        inflates = []
        for m in re.finditer(r"(?:(\w+)\s*(?::\s*([\w?.]+)\s*)?=\s*)?(?:DataBindingUtil\.(?:inflate|setContentView|bind)|\w+Binding\w*\.(?:inflate|bind))\s*(?:<\s*([\w?.]+)\s*>)?\s*\(([^;]*?)R\.layout\.(\w+)", s, re.S):
            var, decl, gen, lay = m.group(1), m.group(2), m.group(3), m.group(5)
            t = gen.rstrip("?") if gen else decl.rstrip("?") if decl else vars_.get(var)
            inflates.append({"layout": lay, "var": var, "type": t, "typeFqn": imps.get(t, t)})
        plain = sorted(set(re.findall(r"R\.layout\.(\w+)", s)) - {i["layout"] for i in inflates})
        res[rel] = {"imports": imps, "vars": vars_, "used": {k: sorted(v) for k, v in used.items()},
                    "dbInflates": inflates, "otherLayouts": plain}
os.makedirs(os.path.dirname(OUT), exist_ok=True)
json.dump(res, open(OUT, "w"), indent=1, sort_keys=True)
print(len(res), "files")
