#!/usr/bin/env python3
"""Stand-in for the app's backend API (the real server can't be had).

Written from the app's Webservice interface
(src/main/java/com/garvotro/yallashoot/core/network/Common.Webservice.kt) and the models it reads
(src/main/java/com/garvotro/yallashoot/core/model/). Python 3 standard library only.

  python3 stubs/server/server.py --port 8700 [--store posted.jsonl] [--verbose]

Binds 127.0.0.1 only and prints "listening on http://127.0.0.1:PORT/" when ready (--port 0 picks a
free port). Every endpoint is a POST, form-encoded (users/* multipart) as Webservice declares, and
answers the ResultModelBase JSON {"status", "items", "pages_count", ...}; the one GET,
embed/{video_id}, stands in for YouTube's embed page that checkEmbeddableYoutube reads. The data
are the JSON files in data/; answers are made by filtering, sorting and paging them. What the app posts
(comments, reactions, predictions, favourites, subscriptions, notes, users) is kept in memory, and
with --store also appended to that file, which is replayed at the next start.

Errors: an unknown id gives status false with null items; a missing or malformed required field
gives HTTP 400 with status false; an unknown path gives 404.
Times: matches are kept in UTC as a day offset from today plus HH:MM; using_timezone (hours) shifts
them, and date / with_tomorrow filter by the shifted day. Pages are counted from 0 (getMoreRecentMatches: from 1).
"""
import argparse
import json
import os
import re
import sys
import threading
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
PAGE = 3            # items per page of news, users, predictions, matches
COMMENTS_PAGE = 5   # comments per page


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


TEAMS = {t["team_id"]: t for t in load("teams.json")}
LEAGUES = {d["dep_id"]: d for d in load("leagues.json")}
MATCHES = {m["live_id"]: m for m in load("matches.json")["matches"]}
EVENTS = load("timeline.json")["events"]
STATS = load("statistics.json")
LINEUPS = load("lineups.json")["lineups"]
PLAYERS = {p["player_id"]: p for p in load("players.json")}
CHANNELS = {c["channel_id"]: c for c in load("channels.json")}
COMMENTATORS = {c["com_id"]: c for c in load("commentators.json")}
STADIUMS = {s["stad_id"]: s for s in load("stadiums.json")}
NEWS = {n["id"]: dict(n, likes=0, dislikes=0) for n in load("news.json")["news"]}
EN_NEWS = load("news.json")["en_news_enabled"]   # whether the news lists have English news
COMMENTS = {c["id"]: c for c in load("comments.json")["comments"]}
VIDEOS = {v["video_id"]: v for v in load("videos.json")}
_users = load("users.json")
USERS = {u["id"]: u for u in _users["users"]}
PREDICTIONS = _users["predictions"]   # posted ones are added: user_id (0 if by fcm token), live_id, team_a, team_b
TIMEZONES = load("timezones.json")
APP = load("app.json")
MOST = load("most_searched.json")
SUBSCRIPTIONS = {u["token"]: list(u.get("teams", [])) for u in USERS.values()}   # accessToken -> [team ids]
NOTES = []           # {"user_email", "user_note"}
NOTIFICATIONS = []   # {"live_id", "notification_text"}


class BadRequest(Exception):
    pass


class Form:
    """The posted fields; req* raise BadRequest when a field is missing or malformed."""

    def __init__(self, fields):
        self.f = fields

    def req(self, name):
        if name not in self.f:
            raise BadRequest("missing field: " + name)
        return self.f[name]

    def int(self, name, default=None):
        if default is not None and name not in self.f:
            return default
        try:
            return int(self.req(name))
        except ValueError:
            raise BadRequest("not a number: " + name)

    def float(self, name, default=None):
        if default is not None and name not in self.f:
            return default
        try:
            return float(self.req(name))
        except ValueError:
            raise BadRequest("not a number: " + name)

    def get(self, name, default=""):
        return self.f.get(name, default)


def ok(items, pages_count=0, **extra):
    return dict({"status": True, "items": items, "pages_count": pages_count, "is_en_news_enabled": True}, **extra)


def fail(message, items=None):
    return {"status": False, "items": items, "pages_count": 0, "message": message}


def page(items, number, size=PAGE):
    """One page (from 0) of items and the number of pages."""
    pages = (len(items) + size - 1) // size
    return items[number * size:(number + 1) * size], pages


def today():
    return datetime.now(timezone.utc).replace(hour=0, minute=0, second=0, microsecond=0)


def at(day, hhmm):
    h, m = hhmm.split(":")
    return today() + timedelta(days=day, hours=int(h), minutes=int(m))


def stamp(day, hhmm):
    return at(day, hhmm).strftime("%Y-%m-%d %H:%M")


def keyword_in(keyword, *texts):
    k = keyword.strip().lower()
    return bool(k) and any(k in (t or "").lower() for t in texts)


# ---- teams, leagues, players -------------------------------------------------------------------

def team_out(tid, is_fav=0):
    t = TEAMS[tid]
    dep = LEAGUES.get(t["dep_id"], {})
    return {"team_id": tid, "team_name": t["team_name"], "team_name_en": t["team_name_en"],
            "team_logo": t["team_logo"], "dep_id": t["dep_id"], "team_isNational": t["team_isNational"],
            "is_fav": is_fav, "team_order": t["team_order"], "has_standings": int(bool(dep.get("standings"))),
            "has_players": int(any(p["team_id"] == tid for p in PLAYERS.values()))}


def league_out(did):
    d = LEAGUES[did]
    return {"dep_id": did, "dep_name": d["dep_name"], "dep_name_en": d["dep_name_en"], "dep_logo": d["dep_logo"],
            "has_standings": int(bool(d.get("standings"))),
            "has_players": int(any(s["dep_id"] == did for p in PLAYERS.values() for s in p["stats"]))}


def order_league_out(did):
    d = LEAGUES[did]
    return {"league_id": did, "league_name": d["dep_name"], "league_name_en": d["dep_name_en"], "league_logo": d["dep_logo"]}


def standings(did):
    rows = []
    for r in LEAGUES[did].get("standings", []):
        t = TEAMS[r["team_id"]]
        rows.append(dict(r, team_name=t["team_name"], team_name_en=t["team_name_en"], team_logo=t["team_logo"],
                         points=3 * r["win"] + r["draw"]))
    rows.sort(key=lambda r: (-r["points"], -(r["goals_for"] - r["goals_against"]), -r["goals_for"]))
    for i, r in enumerate(rows):
        r["rank"] = i + 1
    return rows


def player_row(p, s):
    d = LEAGUES[s["dep_id"]]
    team = TEAMS.get(p["team_id"])
    nat = TEAMS.get(p.get("national_team_id"))
    return {"player_id": p["player_id"], "name": p["name"], "player_image": p.get("image", ""),
            "name_en": p["name_en"], "place": p["place"], "player_no": p["player_no"],
            "player_age": p.get("player_age"), "national_team": nat and nat["team_name"],
            "national_team_image": nat and nat["team_logo"], "team_name": team and team["team_name"],
            "team_image": team and team["team_logo"], "dep_id": d["dep_id"], "dep_name": d["dep_name"],
            "dep_image": d["dep_logo"], "default_dep_id": p["default_dep_id"], "goals": s.get("goals", 0),
            "num_assets": s.get("assists"), "goals_against": s.get("goals_against", 0),
            "red_cards": s.get("red_cards", 0), "yellow_cards": s.get("yellow_cards", 0),
            "scored_penalty": s.get("scored_penalty", 0), "missed_penalty": s.get("missed_penalty", 0),
            "retired": p.get("retired", 0), "team_id": team and p["team_id"] or 0,
            "national_team_id": nat and p["national_team_id"] or 0}


def player_out(p, dep_id=None, hide_other=False, count=0):
    """The player's row for dep_id (else his default league), the other leagues in other_info."""
    dep_id = dep_id or p["default_dep_id"]
    main = next((s for s in p["stats"] if s["dep_id"] == dep_id), p["stats"][0])
    row = player_row(p, main)
    row["count"] = count
    row["other_info"] = None if hide_other else [player_row(p, s) for s in p["stats"] if s is not main]
    return row


# ---- matches -----------------------------------------------------------------------------------

STARTED = datetime.now(timezone.utc).replace(second=0, microsecond=0)


def kickoff(m):
    """A match gives its day from today and UTC time, or in_hours: hours after the server started."""
    if "in_hours" in m:
        return STARTED + timedelta(hours=m["in_hours"])
    return at(m["day"], m["utc"])


def match_out(m, tz, stats=False):
    local = kickoff(m) + timedelta(hours=tz)
    a, b = TEAMS[m["team_a"]], TEAMS[m["team_b"]]
    dep = LEAGUES[m["dep_id"]]
    stad = STADIUMS.get(m.get("stad_id"), {})
    tv = [t for t in m.get("tv", []) if t["channel_id"] in CHANNELS and t["com_id"] in COMMENTATORS]
    lid = m["live_id"]
    return {
        "live_id": lid, "dep_id": str(m["dep_id"]), "live_dep": dep["dep_name"],
        "live_team1": a["team_name"], "live_team2": b["team_name"],
        "team_id_a": str(a["team_id"]), "team_id_b": str(b["team_id"]),
        "team_logo_a": a["team_logo"], "team_logo_b": b["team_logo"],
        "team_a_isNational": a["team_isNational"], "team_b_isNational": b["team_isNational"],
        "live_date": local.strftime("%Y-%m-%d"), "live_h": local.strftime("%I"), "live_m": local.strftime("%M"),
        "live_pam": "AM" if local.hour < 12 else "PM",
        "live_stu": m["stu"], "live_imp": str(m.get("imp", 0)), "live_role": m.get("round", ""),
        "live_re1": m.get("re1", ""), "live_re2": m.get("re2", ""), "live_pe1": m.get("pe1", "0"), "live_pe2": m.get("pe2", "0"),
        "live_m3": m.get("minute", ""), "live_islive": "1" if m["stu"] == "2" else "0", "extra_time": 0,
        "live_home": m.get("first_leg", ""), "live_home_id": str(m.get("first_leg_id", "")), "live_note": m.get("note", ""),
        "live_stad": stad.get("stad_name", ""), "live_stad_id": str(m.get("stad_id", "")),
        "live_tv": "، ".join(CHANNELS[t["channel_id"]]["name"] for t in tv) or "",
        "live_comm": "، ".join(COMMENTATORS[t["com_id"]]["com_name"] for t in tv) or "",
        "has_standings": "1" if dep.get("standings") else "0",
        "has_players": "1" if any(s["dep_id"] == m["dep_id"] for p in PLAYERS.values() for s in p["stats"]) else "0",
        "has_timeline": "1" if any(e["live_id"] == lid for e in EVENTS) else "0",
        "has_videos": "1" if any(v["live_id"] == lid for v in VIDEOS.values()) else "0",
        "has_stats": int(str(lid) in STATS),
        "has_team_a_formation": int(any(l["live_id"] == lid and l["team_id"] == a["team_id"] for l in LINEUPS)),
        "has_team_b_formation": int(any(l["live_id"] == lid and l["team_id"] == b["team_id"] for l in LINEUPS)),
        "stats": STATS.get(str(lid)) if stats else None,
        "comm_list": [{"id_channel": t["channel_id"], "id_comm": t["com_id"],
                       "channel_comm": CHANNELS[t["channel_id"]]["name"],
                       "name_comm": COMMENTATORS[t["com_id"]]["com_name"], "sound_channel_id": t["channel_id"]}
                      for t in tv],
        "dep_order": str(dep["dep_order"]),
    }


def sorted_matches(pred):
    return sorted((m for m in MATCHES.values() if pred(m)), key=lambda m: (kickoff(m), m["live_id"]))


def item_matches(item_type, item_id):
    """Matches of a team (item_type 1), a league (2) or a player's teams (3); None if unknown."""
    if item_type == 1 and item_id in TEAMS:
        return lambda m: item_id in (m["team_a"], m["team_b"])
    if item_type == 2 and item_id in LEAGUES:
        return lambda m: m["dep_id"] == item_id
    if item_type == 3 and item_id in PLAYERS:
        p = PLAYERS[item_id]
        teams = {p["team_id"], p.get("national_team_id")}
        return lambda m: m["team_a"] in teams or m["team_b"] in teams
    return None


def coming_and_finished(pred):
    coming = sorted_matches(lambda m: pred(m) and m["stu"] != "0")
    finished = sorted_matches(lambda m: pred(m) and m["stu"] == "0")[::-1]
    return coming, finished


def show_more(pred, tz):
    """First page of coming and of finished matches, with whether more remain of each."""
    coming, finished = coming_and_finished(pred)
    items = [match_out(m, tz) for m in coming[:PAGE] + finished[:PAGE]]
    return {"status": True, "items": items, "has_more_comming": len(coming) > PAGE,
            "has_more_finished": len(finished) > PAGE}


# ---- users and predictions ---------------------------------------------------------------------

def prediction_points(p):
    m = MATCHES.get(p["live_id"])
    if not m or m["stu"] != "0":
        return 0
    ra, rb = int(m["re1"]), int(m["re2"])
    if (p["team_a"], p["team_b"]) == (ra, rb):
        return 3
    sign = lambda x: (x > 0) - (x < 0)
    return 1 if sign(p["team_a"] - p["team_b"]) == sign(ra - rb) else 0


def user_points(uid):
    return sum(prediction_points(p) for p in PREDICTIONS if p["user_id"] == uid)


def user_id_out(u):
    return {k: u.get(k) for k in ("id", "name", "email", "image", "cover", "token")}


def find_user(email="", social_id=""):
    return next((u for u in USERS.values() if (email and u["email"] == email)
                 or (social_id and u.get("social_id") == social_id)), None)


# ---- news, comments, videos --------------------------------------------------------------------

def tag_name(tag):
    t, i = tag["type"], tag["id"]
    if t == "team" and i in TEAMS:
        return TEAMS[i]["team_name"]
    if t == "dep" and i in LEAGUES:
        return LEAGUES[i]["dep_name"]
    if t == "player" and i in PLAYERS:
        return PLAYERS[i]["name"]
    if t == "match" and i in MATCHES:
        m = MATCHES[i]
        return TEAMS[m["team_a"]]["team_name"] + " - " + TEAMS[m["team_b"]]["team_name"]
    return ""


def news_out(n, f):
    out = {"id": str(n["id"]), "news_title": n["title"], "news_date": stamp(n["day"], n["time"]),
           "news_image": n.get("image", ""), "important": n["important"], "likes_count": n["likes"],
           "dislikes_count": n["dislikes"],
           "comments_count": sum(1 for c in COMMENTS.values() if c["comment_type"] == 1 and c["item_id"] == n["id"])}
    if f.get("title_only") != "1":
        out["news_body"] = n["body"]
    if f.get("with_tags") == "1":
        out["tags"] = [dict(t, name=tag_name(t)) for t in n["tags"]]
    return out


def news_sorted(pred):
    return sorted((n for n in NEWS.values() if pred(n)), key=lambda n: at(n["day"], n["time"]), reverse=True)


def news_page(f, pred):
    items, pages = page(news_sorted(pred), f.int("required_page"))
    return ok([news_out(n, f) for n in items], pages, is_en_news_enabled=EN_NEWS)


def comment_out(c):
    u = USERS.get(c["user_id"], {})
    return {"id": c["id"], "type": 0, "comment_type": c["comment_type"], "item_id": c["item_id"],
            "parent": c["parent"], "user_id": c["user_id"], "user_name": u.get("name", ""),
            "user_points": str(user_points(c["user_id"])),
            "user_image": u.get("image"), "comment": c["comment"], "date": stamp(c["day"], c["time"]),
            "likes_count": c["likes"], "dislikes_count": c["dislikes"],
            "replies_count": sum(1 for r in COMMENTS.values() if r["parent"] == c["id"])}


def comment_target_exists(comment_type, item_id):
    return {1: item_id in NEWS, 2: any(e["id"] == item_id for e in EVENTS), 3: item_id in MATCHES,
            4: item_id in VIDEOS}.get(comment_type, False)


def video_out(v):
    return {"video_id": v["video_id"], "video_title": v["video_title"], "video_code": v["video_code"],
            "likes_count": v["likes"], "dislikes_count": v["dislikes"], "live_id": v["live_id"]}


def now_day_time():
    n = datetime.now(timezone.utc)
    return (n - today()).days, n.strftime("%H:%M")


# ---- endpoints ---------------------------------------------------------------------------------
# Each takes the Form and returns (HTTP status, JSON body) or just the JSON body (200).

def get_matches(f):
    tz = f.float("using_timezone", 0.0)
    date = f.req("date") or (datetime.now(timezone.utc) + timedelta(hours=tz)).strftime("%Y-%m-%d")
    try:
        # The worker sends yyyy-MM-dd, the matches screen dd/MM/yyyy (its date header's form).
        day = datetime.strptime(date, "%d/%m/%Y" if "/" in date else "%Y-%m-%d")
    except ValueError:
        raise BadRequest("date is not yyyy-MM-dd or dd/MM/yyyy: " + date)
    date = day.strftime("%Y-%m-%d")
    days = {date}
    if f.get("with_tomorrow") == "1":
        days.add((day + timedelta(days=1)).strftime("%Y-%m-%d"))
    items = [match_out(m, tz) for m in sorted_matches(lambda m: True)]
    shown = [m for m in items if m["live_date"] in days]
    # A day with no football within three days of it (a break): the app shows the news instead.
    near = {(day + timedelta(days=d)).strftime("%Y-%m-%d") for d in range(-3, 4)}
    news = int(not shown and not any(m["live_date"] in near for m in items))
    return ok(shown, shall_show_news=news, message_to_present=None)


def get_match_info(f):
    m = MATCHES.get(f.int("live_id"))
    return ok([match_out(m, f.float("using_timezone"), stats=True)]) if m else fail("unknown match")


def get_player_matches(f):
    pred = item_matches(3, f.int("player_id"))
    if pred is None:
        return {"status": False, "items": None, "has_more_comming": False, "has_more_finished": False}
    return show_more(pred, f.float("using_timezone"))


def get_more_recent_matches(f):
    """fetched_count: matches of that status (live_stu 1 coming, 0 finished) already shown;
    required_page: the page of the rest, from 1 (the app's count)."""
    pred = item_matches(f.int("item_type"), f.int("item_id"))
    if pred is None:
        return {"status": False, "items": None, "has_more_comming": False, "has_more_finished": False}
    coming, finished = coming_and_finished(pred)
    stu = str(f.int("live_stu"))
    rest = [m for m in (coming if stu == "1" else finished) if m["stu"] == stu][f.int("fetched_count"):]
    items, pages = page(rest, f.int("required_page") - 1)
    more = f.int("required_page") < pages
    return {"status": True, "items": [match_out(m, f.float("using_timezone")) for m in items],
            "has_more_comming": more and f.int("live_stu") == 1, "has_more_finished": more and f.int("live_stu") != 1}


def get_match_statistics(f):
    lid = f.int("live_id")
    if lid not in MATCHES:
        return fail("unknown match")
    kind = f.req("item_type")
    if kind == "stats":
        return ok(STATS.get(str(lid), []))
    if kind in ("lineup", "lineups"):
        team = f.int("team_id")
        items = []
        for l in LINEUPS:
            if l["live_id"] != lid or l["team_id"] != team:
                continue
            def info(pid, subst):
                p = PLAYERS[pid]
                goals = sum(1 for e in EVENTS if e["live_id"] == lid and e["type"] == 1 and e.get("player_id") == pid)
                return {"is_subst": subst, "name": p["name"], "number": str(p["player_no"]),
                        "player_id": str(pid), "player_image": p.get("image", ""), "pos": p["place"], "goals": goals}
            subs = [dict(info(s["in"], 1), elapsed=s["elapsed"], other_player_id=str(s["out"]),
                         other_player_name=PLAYERS[s["out"]]["name"], other_player_image="") for s in l["subs"]]
            items.append({"team_info": {"coach_name": l["coach_name"], "coach_image": None, "coach_id": None,
                                        "formation": l["formation"], "live_id": lid, "team_id": team},
                          "lineups_info": [info(p, 0) for p in l["starting"]],
                          "bench_info": [info(p, 1) for p in l["bench"]],
                          "substitution_info": subs, "injured_players": []})
        return ok(items) if items else fail("no lineup for this team in this match", [])
    raise BadRequest("item_type is stats or lineups")


def get_timeline(f):
    lid = f.int("live_id")
    if lid not in MATCHES:
        return fail("unknown match")
    items = []
    for e in sorted((e for e in EVENTS if e["live_id"] == lid), key=lambda e: (e["time"], e["id"])):
        if e["type"] == 9 and f.int("with_subst", 1) == 0:
            continue
        p, out = PLAYERS.get(e.get("player_id"), {}), PLAYERS.get(e.get("out_player_id"), {})
        v = VIDEOS.get(e.get("video_id"))
        items.append({"id": e["id"], "type": e["type"], "text": e["text"], "time": e["time"], "team": e["team"],
                      "player_id": str(e.get("player_id", "")), "player_name": p.get("name", ""),
                      "player_image": p.get("image", ""), "player_status": "1" if p else "",
                      "out_player_id": str(e.get("out_player_id", "")), "out_player_name": out.get("name", ""),
                      "out_player_image": out.get("image", ""), "video_item": v and video_out(v)})
    return ok(items)


def by_id(table, field, out=lambda x: x):
    def handler(f):
        item = table.get(f.int(field))
        return ok([out(item)]) if item else fail("unknown " + field)
    return handler


def get_team_info(f):
    tid = f.int("team_id")
    if tid not in TEAMS:
        return fail("unknown team")
    t = team_out(tid)
    deps = sorted({m["dep_id"] for m in MATCHES.values() if tid in (m["team_a"], m["team_b"])} | {t["dep_id"]})
    profile = {k: t[k] for k in ("team_id", "team_name", "team_name_en", "team_logo")}
    profile["team_country"] = TEAMS[tid].get("team_country", "")
    if f.int("with_deps", 1):
        profile["team_deps_info"] = [league_out(d) for d in deps if d in LEAGUES]
    if f.int("use_autoload", 0):
        profile.update(show_more(item_matches(1, tid), f.float("using_timezone")))
        profile["matches"] = profile.pop("items")
        del profile["status"]
    return ok([profile])


def get_dep_info(f):
    key = f.req("dep_id")
    # The id, or (as the league screen sends it) the league's name.
    d = next((d for d in LEAGUES.values() if key in (str(d["dep_id"]), d["dep_name"], d["dep_name_en"])), None)
    if d is None:
        return fail("unknown league")
    profile = league_out(d["dep_id"])
    if f.int("use_autoload", 0):
        more = show_more(item_matches(2, d["dep_id"]), f.float("using_timezone"))
        profile.update(matches=more["items"], has_more_comming=more["has_more_comming"],
                       has_more_finished=more["has_more_finished"])
    return ok([profile])


def get_dep_standings(f):
    try:
        did = int(f.req("dep_id"))
    except ValueError:
        raise BadRequest("not a number: dep_id")
    return ok(standings(did)) if did in LEAGUES else fail("unknown league")


def get_item_players(assists):
    def handler(f):
        item_id, kind, hide = f.req("item_id"), f.req("item_type"), f.int("hide_other_info") == 1
        try:
            item_id = int(item_id)
        except ValueError:
            raise BadRequest("not a number: item_id")
        if kind == "team":
            if item_id not in TEAMS:
                return fail("unknown team")
            rows = [player_out(p, hide_other=hide) for p in PLAYERS.values()
                    if item_id in (p["team_id"], p.get("national_team_id"))]
            rows.sort(key=lambda r: r["player_no"])
        elif kind in ("dep", "league"):
            if item_id not in LEAGUES:
                return fail("unknown league")
            rows = [player_out(p, item_id, hide) for p in PLAYERS.values() if any(s["dep_id"] == item_id for s in p["stats"])]
            key = "num_assets" if assists else "goals"
            rows = [r for r in rows if (r[key] or 0) > 0]
            rows.sort(key=lambda r: (-(r[key] or 0), r["name_en"]))
        else:
            raise BadRequest("item_type is team or dep")
        return ok(rows)
    return handler


def search_players(f):
    rows = [player_out(p, hide_other=f.int("hide_other_info") == 1) for p in PLAYERS.values()
            if keyword_in(f.req("keyword"), p["name"], p["name_en"])]
    return ok(sorted(rows, key=lambda r: r["name_en"]))


def get_player_info(f):
    p = PLAYERS.get(f.int("player_id"))
    return ok([player_out(p)]) if p else fail("unknown player")


def get_most_searches(f):
    kind = f.req("type")
    rows = sorted(MOST.get(kind, []), key=lambda r: -r["count"])
    if kind == "teams":
        return ok([team_out(r["id"]) for r in rows if r["id"] in TEAMS])
    if kind == "players":
        return ok([player_out(PLAYERS[r["id"]], hide_other=f.int("hide_other_info", 1) == 1, count=r["count"])
                   for r in rows if r["id"] in PLAYERS])
    if kind == "deps":
        return ok([league_out(r["id"]) for r in rows if r["id"] in LEAGUES])
    raise BadRequest("type is teams, players or deps")


def fav_a_team(f):
    tid, token = f.int("team_id"), f.req("accessToken")
    f.req("fcm_token")
    if tid not in TEAMS:
        return fail("unknown team")
    teams = SUBSCRIPTIONS.setdefault(token, [])
    if tid in teams:
        teams.remove(tid)
    else:
        teams.append(tid)
    return ok(tid in teams)


def subscribe_to_items(f):
    f.req("fcm_token")
    try:
        ids = [int(x) for x in re.split(r"[,\s]+", f.req("team_ids").strip()) if x]
    except ValueError:
        raise BadRequest("team_ids are numbers joined by commas")
    unknown = [i for i in ids if i not in TEAMS]
    if unknown:
        return fail("unknown team: " + ",".join(map(str, unknown)))
    SUBSCRIPTIONS[f.req("accessToken")] = list(dict.fromkeys(ids))
    return ok(None)


def get_my_subscriptions(f):
    return ok([team_out(t, 1) for t in SUBSCRIPTIONS.get(f.req("accessToken"), [])])


def reset_my_subscriptions(f):
    SUBSCRIPTIONS.pop(f.req("accessToken"), None)
    return ok(None)


def predict(f):
    lid, a, b = f.int("live_id"), f.int("team_a"), f.int("team_b")
    if "user_id" in f.f:
        uid = f.int("user_id")
        if uid not in USERS:
            return fail("unknown user")
        who = {"user_id": uid}
    else:
        who = {"user_id": 0, "fcm_token": f.req("fcm_token"), "username": f.req("username")}
    m = MATCHES.get(lid)
    if m is None:
        return fail("unknown match")
    if m["stu"] != "1":
        return fail("the match has started; predictions are closed")
    if a < 0 or b < 0:
        raise BadRequest("scores are 0 or more")
    PREDICTIONS[:] = [p for p in PREDICTIONS if not (p["live_id"] == lid and all(p.get(k) == v for k, v in who.items()))]
    PREDICTIONS.append(dict(who, live_id=lid, team_a=a, team_b=b))
    return ok(None)


def get_match_predictions(f):
    lid = f.int("live_id")
    if lid not in MATCHES:
        return fail("unknown match")
    ps = [p for p in PREDICTIONS if p["live_id"] == lid]
    return ok({"team_a_count": sum(p["team_a"] > p["team_b"] for p in ps),
               "team_b_count": sum(p["team_a"] < p["team_b"] for p in ps),
               "draw_count": sum(p["team_a"] == p["team_b"] for p in ps)})


def get_user_predictions(f):
    uid = f.int("user_id")
    if uid not in USERS:
        return fail("unknown user")
    ps = sorted((p for p in PREDICTIONS if p["user_id"] == uid and p["live_id"] in MATCHES),
                key=lambda p: kickoff(MATCHES[p["live_id"]]), reverse=True)
    items, pages = page(ps, f.int("page_num"))
    out = []
    for p in items:
        m = MATCHES[p["live_id"]]
        a, b = TEAMS[m["team_a"]], TEAMS[m["team_b"]]
        out.append({"live_id": p["live_id"], "live_team1": a["team_name"], "live_team2": b["team_name"],
                    "team_logo_a": a["team_logo"], "team_logo_b": b["team_logo"],
                    "team_a": p["team_a"], "team_b": p["team_b"], "points": prediction_points(p)})
    return ok(out, pages)


def get_all_users(f):
    users = sorted(USERS.values(), key=lambda u: (-user_points(u["id"]), u["id"]))
    items, pages = page(users, f.int("page_num"))
    return ok([{"id": u["id"], "name": u["name"], "image": u.get("image"), "points": str(user_points(u["id"]))}
               for u in items], pages)


def get_news_comments(f):
    ctype, item, parent = f.int("comment_type"), f.int("news_id"), f.int("parent")
    if not comment_target_exists(ctype, item):
        return fail("unknown item")
    rows = sorted((c for c in COMMENTS.values() if c["comment_type"] == ctype and c["item_id"] == item
                   and c["parent"] == parent), key=lambda c: c["id"], reverse=True)   # newest posted first
    if f.int("all_comments") == 1:
        return ok([comment_out(c) for c in rows], 1)
    items, pages = page(rows, f.int("required_page"), COMMENTS_PAGE)
    return ok([comment_out(c) for c in items], pages)


def add_comment(f):
    ctype, item, uid, parent = f.int("comment_type"), f.int("news_id"), f.int("user_id"), f.int("parent")
    text = f.req("comment").strip()
    if uid not in USERS:
        return {"status": False, "items": None, "message": "unknown user"}
    if not comment_target_exists(ctype, item):
        return {"status": False, "items": None, "message": "unknown item"}
    if parent and parent not in COMMENTS:
        return {"status": False, "items": None, "message": "unknown parent comment"}
    if not text:
        return {"status": False, "items": None, "message": "empty comment"}
    cid = max(COMMENTS, default=0) + 1
    day, time = now_day_time()
    COMMENTS[cid] = {"id": cid, "comment_type": ctype, "item_id": item, "parent": parent, "user_id": uid,
                     "comment": text, "day": day, "time": time, "likes": 0, "dislikes": 0}
    return {"status": True, "items": cid, "message": None}


def perform_comment_action(f):
    c, uid, action = COMMENTS.get(f.int("comment_id")), f.int("user_id"), f.req("action")
    if c is None:
        return fail("unknown comment")
    if action in ("like", "dislike"):
        c[action + "s"] += 1
    elif action in ("edit", "delete"):
        if c["user_id"] != uid:
            return fail("only the writer may " + action + " a comment")
        if action == "edit":
            c["comment"] = f.req("comment")
        else:
            for cid in [k for k, r in COMMENTS.items() if k == c["id"] or r["parent"] == c["id"]]:
                del COMMENTS[cid]
    else:
        raise BadRequest("action is like, dislike, edit or delete")
    return ok(None)


def get_goal_comments(f):
    gid = f.int("goal_id")
    if not comment_target_exists(2, gid):
        return fail("unknown goal")
    rows = sorted((c for c in COMMENTS.values() if c["comment_type"] == 2 and c["item_id"] == gid),
                  key=lambda c: c["id"], reverse=True)
    return ok([{k: comment_out(c)[k] for k in ("id", "user_name", "user_image", "comment", "date")} for c in rows])


def add_like_dislike(f):
    item, like, kind = f.int("item_id"), f.int("is_like"), f.int("type")
    target = {1: NEWS, 4: VIDEOS}.get(kind)
    if target is None:
        raise BadRequest("type is 1 (news) or 4 (video)")
    if item not in target:
        return fail("unknown item", [])
    target[item]["likes" if like == 1 else "dislikes"] += 1
    return ok([])   # the app reads a List<ResponseBody>: only an empty list is readable


def save_note(f):
    email, note = f.req("user_email").strip(), f.req("user_note").strip()
    if not email or not note:
        return fail("email and note are needed", [])
    NOTES.append({"user_email": email, "user_note": note})
    return ok([])


def add_notification(f):
    lid, text = f.int("live_id"), f.req("notification_text")
    if lid not in MATCHES:
        return fail("unknown match")
    NOTIFICATIONS.append({"live_id": lid, "notification_text": text})
    return ok(None)


def embed_page(code):
    """GET embed/{video_id}: stands in for YouTube's embed page (Webservice.checkEmbeddableYoutube).
    A video of the data with this YouTube code plays unless it is marked "embeddable": false."""
    pattern = r"(youtu\.be/|[?&]v=|/embed/|/shorts/)" + re.escape(code) + r"($|[?&/#])"
    v = next((v for v in VIDEOS.values() if re.search(pattern, v["video_code"])), None)
    status = "ERROR" if v is None else "OK" if v.get("embeddable", True) else "UNPLAYABLE"
    return '<!DOCTYPE html><html><body><script>var ytInitialPlayerResponse = ' \
           '{"playabilityStatus":{"status":"%s"}};</script></body></html>' % status


def search_videos(f):
    return ok([video_out(v) for v in sorted(VIDEOS.values(), key=lambda v: -v["video_id"])
               if keyword_in(f.req("keyword"), v["video_title"])])


def get_videos(f):
    lid = f.int("live_id")
    if lid not in MATCHES:
        return fail("unknown match")
    return ok([video_out(v) for v in VIDEOS.values() if v["live_id"] == lid])


def get_news_by_id(f):
    try:
        n = NEWS.get(int(f.req("news_id")))
    except ValueError:
        raise BadRequest("not a number: news_id")
    return ok([news_out(n, f)]) if n else fail("unknown news")


def get_related_news(f):
    try:
        n = NEWS.get(int(f.req("news_id")))
    except ValueError:
        raise BadRequest("not a number: news_id")
    if n is None:
        return fail("unknown news")
    tags = {(t["type"], t["id"]) for t in n["tags"]}
    rel = news_sorted(lambda o: o is not n and tags & {(t["type"], t["id"]) for t in o["tags"]})
    return ok([news_out(o, f) for o in rel])


def get_item_news(f):
    kind, item = f.req("type"), f.req("item_id")
    try:
        item = int(item)
    except ValueError:
        return fail("unknown item")
    known = {"team": TEAMS, "dep": LEAGUES, "player": PLAYERS, "match": MATCHES}.get(kind)
    if known is None or item not in known:
        return fail("unknown item")
    return news_page(f, lambda n: {"type": kind, "id": item} in n["tags"])


def search_news(f):
    k, title_only = f.req("keyword"), f.get("title_only") == "1"
    return ok([news_out(n, f) for n in news_sorted(
        lambda n: keyword_in(k, n["title"]) or (not title_only and keyword_in(k, n["body"])))])


# users/* (multipart)

def get_user_info(f):
    u = find_user(f.get("email"), f.get("socailId"))
    return ok(user_id_out(u)) if u else fail("unknown user")


def new_user(f, **extra):
    uid = max(USERS, default=0) + 1
    u = dict({"id": uid, "name": f.req("name"), "email": f.req("email"), "image": f.get("image") or None,
              "cover": f.get("cover") or None, "token": "tok-%d" % uid, "password": "", "social_id": "",
              "social_network": ""}, **extra)
    USERS[uid] = u
    return ok(user_id_out(u))


def register_user(f):   # sign-in through a social network: the known user, else a new one
    u = find_user(social_id=f.req("socailId")) or find_user(f.req("email"))
    return ok(user_id_out(u)) if u else new_user(f, social_id=f.req("socailId"), social_network=f.req("socailNetwork"))


def signup_user(f):
    if not f.req("password"):
        return fail("password is needed")
    if find_user(f.req("email")):
        return fail("this email has an account")
    return new_user(f, password=f.req("password"), social_network=f.get("socialNetwork"))


def edit_user(f):
    u = USERS.get(f.int("id"))
    if u is None:
        return fail("unknown user")
    if f.get("new_password"):
        if f.get("oldPassword") != u["password"]:
            return fail("wrong password")
        u["password"] = f.get("new_password")
    for k in ("name", "email", "image", "cover"):
        if f.get(k):
            u[k] = f.get(k)
    return ok(user_id_out(u))


NO_TOKEN = {"times_n.php", "checkApiStatus.php"}
ROUTES = {
    "getMatches": get_matches,
    "getMatchInfo": get_match_info,
    "getPlayerMatches": get_player_matches,
    "getMoreRecentMatches": get_more_recent_matches,
    "getMatchStatistics": get_match_statistics,
    "getTimeline": get_timeline,
    "ComDetails": by_id(COMMENTATORS, "com_id"),
    "StadDetails": by_id(STADIUMS, "stad_id"),
    "getChannelData": by_id(CHANNELS, "channel_id"),
    "getTeams": lambda f: ok([team_out(t) for t in sorted(TEAMS, key=lambda t: TEAMS[t]["team_order"])]),
    "getWorldCupTeams": lambda f: ok([team_out(t) for t in TEAMS if TEAMS[t]["team_isNational"] == 1]),
    "getTrendingTeams": lambda f: ok([team_out(r["id"]) for r in sorted(MOST["teams"], key=lambda r: -r["count"])]),
    "getTeamInfo": get_team_info,
    "getDeps": lambda f: ok([league_out(d) for d in sorted(LEAGUES, key=lambda d: LEAGUES[d]["dep_order"])]),
    "getDepsWithStandings": lambda f: ok([order_league_out(d) for d in LEAGUES if LEAGUES[d].get("standings")]),
    "getDepsWithPlayers": lambda f: ok([order_league_out(d) for d in LEAGUES
                                        if any(s["dep_id"] == d for p in PLAYERS.values() for s in p["stats"])]),
    "getDepInfo": get_dep_info,
    "getDepStandings": get_dep_standings,
    "getItemPlayersDetailed": get_item_players(False),
    "getItemPlayersAssistDetailed.php": get_item_players(True),
    "searchPlayers": search_players,
    "getPlayerInfo": get_player_info,
    "getMostSearches": get_most_searches,
    "favATeam": fav_a_team,
    "push_notification/subscribeToItems": subscribe_to_items,
    "getMySubscribtions": get_my_subscriptions,
    "resetMySubscribtions": reset_my_subscriptions,
    "predictMatch": predict,
    "predictions/predictMatch": predict,
    "predictions/getMatchPredictions": get_match_predictions,
    "getUserPredictions": get_user_predictions,
    "getAllUsers": get_all_users,
    "getLatestNews": lambda f: news_page(f, lambda n: True),
    "getItemNews": get_item_news,
    "getImportantNews": lambda f: ok([news_out(n, f) for n in news_sorted(lambda n: n["important"] == 1)]),
    "getRelatedNews": get_related_news,
    "getNewsByID": get_news_by_id,
    "searchNews": search_news,
    "getNewsComments": get_news_comments,
    "getCommentByID": by_id(COMMENTS, "comment_id", comment_out),
    "addNewsComment": add_comment,
    "performCommentAction": perform_comment_action,
    "getGoalComments": get_goal_comments,
    "addNewsLikeDislike": add_like_dislike,
    "saveNote": save_note,
    "addNotification": add_notification,
    "searchVideos": search_videos,
    "getVideos": get_videos,
    "getVideoByID": by_id(VIDEOS, "video_id", video_out),
    "times_n.php": lambda f: (f.int("app_version"), ok(TIMEZONES))[1],
    "checkApiStatus.php": lambda f: ok({"latest_version": APP["latest_version"],
                                        "force_update": int(f.int("app_version") < APP["min_version"]),
                                        "message": APP["message"]}),
    "users/getUserInfo": get_user_info,
    "users/registerUser": register_user,
    "users/signupUser": signup_user,
    "users/editUser": edit_user,
}
# Requests that change the data: kept in --store and replayed at start.
STORING = {"favATeam", "push_notification/subscribeToItems", "resetMySubscribtions", "predictMatch",
           "predictions/predictMatch", "addNewsComment", "performCommentAction", "addNewsLikeDislike",
           "saveNote", "addNotification", "users/registerUser", "users/signupUser", "users/editUser"}
LOCK = threading.Lock()
STORE = None


def dispatch(path, fields):
    """(HTTP status, JSON body) for a request to path with these fields."""
    handler = ROUTES.get(path)
    if handler is None:
        return 404, {"status": False, "items": None, "message": "no such endpoint: " + path}
    form = Form(fields)
    try:
        with LOCK:
            if path not in NO_TOKEN:
                form.req("accessToken")
                form.int("is_android")
            body = handler(form)
            if path in STORING and body.get("status") and STORE:
                with open(STORE, "a", encoding="utf-8") as out:
                    out.write(json.dumps({"path": path, "fields": fields}, ensure_ascii=False) + "\n")
        return 200, body
    except BadRequest as e:
        return 400, {"status": False, "items": None, "pages_count": 0, "message": str(e)}


def parse_multipart(body, content_type):
    """The named text parts of a multipart/form-data body."""
    m = re.search(r'boundary="?([^";]+)"?', content_type)
    if not m:
        return {}
    fields = {}
    for part in body.split(b"--" + m.group(1).encode())[1:]:
        if part.startswith(b"--"):
            break
        head, _, value = part.strip(b"\r\n").partition(b"\r\n\r\n")
        name = re.search(rb'name="([^"]*)"', head)
        if name:
            fields[name.group(1).decode()] = value.decode("utf-8", "replace")
    return fields


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    verbose = False

    def answer(self, code, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        ctype = self.headers.get("Content-Type", "")
        if ctype.startswith("multipart/"):
            fields = parse_multipart(raw, ctype)
        else:
            fields = {k: v[-1] for k, v in parse_qs(raw.decode("utf-8"), keep_blank_values=True).items()}
        self.answer(*dispatch(self.path.split("?")[0].strip("/"), fields))

    def do_GET(self):
        path = self.path.split("?")[0].strip("/")
        if path.startswith("embed/"):
            data = embed_page(path[len("embed/"):]).encode("utf-8")
            self.send_response(200)
            self.send_header("Content-Type", "text/html; charset=utf-8")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)
        elif path in ROUTES:
            self.answer(405, {"status": False, "items": None, "message": "POST only"})
        else:
            self.answer(404, {"status": False, "items": None, "message": "no such endpoint: " + path})

    def log_message(self, fmt, *args):
        if self.verbose:
            sys.stderr.write("%s\n" % (fmt % args))


def main():
    global STORE
    ap = argparse.ArgumentParser(description="Stand-in for the app's backend API.")
    ap.add_argument("--port", type=int, default=8700, help="port on 127.0.0.1 (0: any free port)")
    ap.add_argument("--store", help="file that posted data are appended to, and replayed from at start")
    ap.add_argument("--verbose", action="store_true", help="log each request to stderr")
    args = ap.parse_args()
    if args.store and os.path.exists(args.store):
        with open(args.store, encoding="utf-8") as f:
            for line in f:
                if line.strip():
                    r = json.loads(line)
                    dispatch(r["path"], r["fields"])
    STORE = args.store
    Handler.verbose = args.verbose
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    print("listening on http://127.0.0.1:%d/" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
